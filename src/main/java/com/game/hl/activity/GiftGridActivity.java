/*
 * Shows the gift props stored locally, those with type "2", in a grid. The title reads "received"
 * or "sent" depending on the session's user UI value. After the grid is built, it requests gift
 * counts from the server with GiftNumsReq, and GiftNumsCallback handles the reply. selectedCounts
 * holds one "0" entry per prop, matched to adapter.props by index.
 */
package com.game.hl.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.GiftNumsResp;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.entity.requestBean.GiftNumsReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物界面
 * 
 */
public class GiftGridActivity extends BaseActivity {
	private GridView giftGrid;
	private Button backButton;
	private Button recordButton;
	private TextView titleText;

	GiftGridAdapter adapter;
	DisplayImageOptions imageOptions;

	/**
	 * Parallel to adapter.props: entry i belongs to prop i, so both lists must keep the same
	 * length and order.
	 */
	ArrayList<String> selectedCounts = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_grid);
		MessageNotifier.getInstance().setContext(this);
		// Loads user data before initViews, which reads the session.
		UserData.getInstance().loadAll();
		initViews();
		refreshData();
	}

	private void initViews() {
		// A rose image is shown while a gift image loads or when its URI is empty. RGB_565 uses 2
		// bytes per pixel instead of 4, and power-of-two sampling reduces memory further.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.rose)// 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.rose)// 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				// ImageScaleType#IN_SAMPLE_POWER_OF_2：可以节省内存
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

		backButton = (Button) findViewById(R.id.back_btn);
		recordButton = (Button) findViewById(R.id.gift_record_btn);
		titleText = (TextView) findViewById(R.id.title_bar_name);
		// A user UI value of "2" gives the received-gifts title; every other value gives the
		// sent-gifts title.
		if (UserSession.getInstance().getUserUi().equals("2"))
			titleText.setText("收到礼物");
		else {
			titleText.setText("送出礼物");
		}
		adapter = new GiftGridAdapter(this);
		// Props must be loaded before the loop so selectedCounts gets exactly one "0" per prop.
		adapter.props = loadProps();
		for (int i = 0; i < adapter.props.size(); i++) {
			selectedCounts.add("0");
		}
		giftGrid = (GridView) findViewById(R.id.gift_grid_view);
		giftGrid.setAdapter(adapter);
		backButton.setOnClickListener(new GiftGridBackListener(this));

		recordButton.setOnClickListener(new RecordGiftClickListener(this));

	}

	/**
	 * Any query failure is printed and an empty list is returned, which gives an empty grid and an
	 * empty selectedCounts.
	 */
	private ArrayList<Props> loadProps() {
		ArrayList<Props> progress = new ArrayList<Props>();
		try {
			Select select = new Select();
			List<Props> properties = select.all().from(Props.class)
					.where("type = ?", "2").execute();
			for (Props p : properties) {
				progress.add(p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return progress;
	}

	public void refreshData() {
		requestGiftNums();
	}

	public void requestGiftNums() {
		showProgressHUD("");
		RequestHelper.getInstance().send(this, new GiftNumsReq(),
				GiftNumsResp.class, new GiftNumsCallback(this));
	}
}
