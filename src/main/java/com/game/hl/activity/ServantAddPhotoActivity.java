/*
 * Manages a grid of photos: onCreate builds the adapter and views, then asks the server for the
 * first 50 photos. Taps on the add button and its option layouts set photoType to "1" or "2", and
 * the two add options then post a runnable on the UI thread. onActivityResult takes a picked image
 * under request code 10, shrinks it by a power of two, writes it as a JPEG beside the source and
 * uploads it with the current photoType. List, upload and delete requests all go through
 * RequestHelper, show a progress HUD first and report back through callback objects that receive
 * this activity.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.Photo;
import com.game.hl.entity.reponseBean.ServantAddPhotoResp;
import com.game.hl.entity.reponseBean.ServantDeletePhotoResp;
import com.game.hl.entity.reponseBean.ServantPhotoListResp;
import com.game.hl.entity.requestBean.ServantAddPhotoReq;
import com.game.hl.entity.requestBean.ServantDeletePhotoReq;
import com.game.hl.entity.requestBean.ServantPhotoListReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.view.ZCrop.ImagePicker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orm.query.Select;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ServantAddPhotoActivity extends BaseActivity implements View.OnClickListener{

	private Button addPhotoButton;
	ImageView noPhotoImage;
	TextView noPhotoText;
	/**
	 * Set from the "pathInfo" extra of a request-code-10 result; its key is sent as the old file
	 * and its value is the picked image path.
	 */
	private com.game.hl.core.KeyValue pathInfo;
	DisplayImageOptions displayOptions;
	private Button backButton;
	private RelativeLayout selectVipLayout,addVipLayout,addNormalLayout;
	PhotoAdapter photoAdapter;
	GridView photoGrid;
	/**
	 * Photo category sent with each upload; every click path sets "1" except the photo_add_vip
	 * option, which sets "2".
	 */
	String photoType = "1";
	
	public static String saveBitmapAsJpg(Bitmap bitmap, String sourceFilePath) throws IOException {
		// Drops the last four characters, taken as a dot and a three-letter extension, so
		// "/a/pic.png" becomes "/a/pic.jpg"; a source already ending in ".jpg" maps to itself and
		// is overwritten.
		String filename = sourceFilePath.substring(0, sourceFilePath.length() - 4);
		filename = filename + ".jpg";
		File f = new File(filename);
		if (f.exists()) {
			f.delete();
		}
		f.createNewFile();
		FileOutputStream fOut = new FileOutputStream(f);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
		} finally {
			fOut.close();
		}
		// The caller must not touch the bitmap after this returns, because it is recycled here.
		bitmap.recycle();
		System.gc();
		return f.getPath();
	}
	
	private void bindClickListeners(){
		addPhotoButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		selectVipLayout.setOnClickListener(this);
		addVipLayout.setOnClickListener(this);
		addNormalLayout.setOnClickListener(this);
	}
	
	private Bitmap loadSampledBitmap(String path){
		 	Bitmap resizeBmp = null;
		 	try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// First pass reads only the dimensions into opts; no pixel memory is allocated.
			opts.inJustDecodeBounds = true;		
			FileInputStream boundsIn = new FileInputStream(path);
			BitmapFactory.decodeStream(boundsIn, null, opts);
			boundsIn.close();
			int outWidth = opts.outWidth;
			int outHeight = opts.outHeight;
			System.out.println("图片真实高度"+outHeight+"宽度"+outWidth);
			int inSampleSize = 1;
			// Halves both sides while each half stays at least 80, doubling the sample size each
			// time: 1000x600 goes to 500x300 (2), then 250x150 (4), and stops because 150/2 is 75,
			// so the image decodes at about 250x150.
			while(outWidth/2>=80&&outHeight/2>=80){
				outWidth/=2;
				outHeight/=2;
				inSampleSize*=2;
			}
			
			BitmapFactory.Options optsDown = new BitmapFactory.Options();
			optsDown.inSampleSize = inSampleSize;
			// The first stream has been consumed by the bounds pass, so a fresh one is opened for
			// the real decode.
			FileInputStream sampledIn = new FileInputStream(path);
			Bitmap bitmapDown = BitmapFactory.decodeStream(sampledIn, null,optsDown);
			sampledIn.close();
			if (bitmapDown != null)
				System.out.println("图片缩略图高度"+bitmapDown.getHeight()+"宽度"+bitmapDown.getWidth());
			resizeBmp = bitmapDown;
		} catch (IOException e) {
			resizeBmp = null;
		}
		return resizeBmp;
	}
	private void initViews(){
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.date_default_photo)
				.showImageForEmptyUri(R.drawable.date_default_photo)
				.cacheOnDisk(true).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE)
				.displayer(new RoundedBitmapDisplayer(20)).build();
		
		backButton = (Button)findViewById(R.id.back_btn);
		addPhotoButton = (Button)findViewById(R.id.servant_add_photo);
		photoGrid = (GridView) findViewById(R.id.add_photo_list);
		noPhotoImage = (ImageView) findViewById(R.id.add_photo_none_img);
		noPhotoText = (TextView) findViewById(R.id.add_photo_none_text);
		
		selectVipLayout = (RelativeLayout) findViewById(R.id.photo_select_vip_layout);
		addVipLayout = (RelativeLayout) findViewById(R.id.photo_add_vip);
		addNormalLayout = (RelativeLayout) findViewById(R.id.photo_add_normal);
		// photoAdapter must already exist here, which is why onCreate constructs it before calling
		// initViews.
		photoGrid.setAdapter(photoAdapter);
	}
	
	final void confirmDeletePhoto(final Photo p,final int position){

		runOnUiThread(new ConfirmDeletePhotoRunnable(this, p, position));
	}
	
	
	private void refreshPhotoList(){
		
		runOnUiThread(new ServantAddPhotoPickerRunnable(this));
	}
	
	final void resetPhotoType(){
		photoType = "1";
	}
	
	/**
	 * Copies every stored Photo row whose sid column equals the argument into a new list; on any
	 * exception the error is printed and whatever was copied so far, possibly nothing, is
	 * returned.
	 */
	public ArrayList<Photo> loadLocalPhotos(final String sid) {
		ArrayList<Photo> photos = new ArrayList<Photo>();

		try {
			List<Photo> photoList = new Select()
					.all()
					.from(Photo.class)
					.where("sid = ?", sid)
					.execute();
			for (Photo e : photoList) {
				photos.add(e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return photos;
	}
	
	public void deletePhoto(final Photo photo,final int position){
		showProgressHUD("");
		// The callback receives the photo and its grid position along with this activity.
		RequestHelper.getInstance().send(ServantAddPhotoActivity.this,new ServantDeletePhotoReq(photo.id), ServantDeletePhotoResp.class, new DeletePhotoCallback(this, photo, position));
		
	}
	
	public void requestPhotoList(String pageIndex, String pageSize) {
		showProgressHUD("");
		RequestHelper.getInstance().send(ServantAddPhotoActivity.this,
				new ServantPhotoListReq(pageIndex, pageSize), ServantPhotoListResp.class, new PhotoListCallback(this));
	}
	
	public void uploadPhoto(final String photoType,String oldPath,String filePath){
		showProgressHUD("");
		File oldPhotoFile = new File(oldPath);
		File photoFile = new File(filePath);		
		RequestHelper.getInstance().send(ServantAddPhotoActivity.this, new ServantAddPhotoReq(photoType,oldPhotoFile,photoFile), ServantAddPhotoResp.class, new AddPhotoCallback(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is first offered to ImagePicker, whatever its request code.
		ImagePicker.onPickResult(this, requestCode, resultCode, data);

		if(requestCode == 10 && resultCode == RESULT_OK ){
			pathInfo = (com.game.hl.core.KeyValue) data .getSerializableExtra("pathInfo");
		if (pathInfo == null)
			return;
		String newFilePath = null;
		Bitmap bitmap = loadSampledBitmap(pathInfo.value);
		// If saving throws, newFilePath stays null and the branch below uploads the unconverted
		// file at pathInfo.value instead.
		try {
			newFilePath = saveBitmapAsJpg(bitmap, pathInfo.value);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (pathInfo == null) {
			Toast.makeText(ServantAddPhotoActivity.this, "请设置头像",
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (newFilePath == null) {
			uploadPhoto(photoType, pathInfo.key, pathInfo.value);
		} else {
			uploadPhoto(photoType, pathInfo.key, newFilePath);
		}	

	}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.servant_add_photo:
			// Each tap toggles the option layout and resets photoType to "1".
			if(selectVipLayout.getVisibility() ==View.VISIBLE){
				selectVipLayout.setVisibility(View.GONE);
				photoType = "1";
			}else{
				selectVipLayout.setVisibility(View.VISIBLE);
				photoType = "1";
			}
			break;
		case R.id.photo_select_vip_layout:
			if(selectVipLayout.getVisibility() ==View.VISIBLE){
				selectVipLayout.setVisibility(View.GONE);
				photoType = "1";
			}
			break;
		case R.id.photo_add_vip:
			photoType = "2";
			selectVipLayout.setVisibility(View.GONE);
			refreshPhotoList();
			break;
		case R.id.photo_add_normal:
			photoType = "1";
			selectVipLayout.setVisibility(View.GONE);
			refreshPhotoList();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_photo);
		MessageNotifier.getInstance().setContext((Context) this);
		photoAdapter = new PhotoAdapter(ServantAddPhotoActivity.this);
		initViews();
		bindClickListeners();
		// Page 1 with a page size of 50, both passed as strings.
		requestPhotoList("1", "50");
	}
}
