/*
 * Shows one image full screen in a zoomable PhotoView and blocks screenshots of the window.
 * onCreate chooses the source in order: an existing local file from "uri", then "remotepath",
 * downloaded with an optional share secret, and otherwise a default drawable. Tapping the image
 * goes to ShowBigImageCloseListener, and the back key sets RESULT_OK only when resultOk is true.
 */
package com.game.hl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.view.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 大图浏览
 */
public class ShowBigImageActivity extends BaseActivity {
    private ProgressBar progressBar;
    private PhotoView imageView;
    private int defaultImageRes = R.drawable.default_image;
    DisplayImageOptions displayOptions;

    /**
     * Starts false. onBackPressed reports RESULT_OK only when it is true and otherwise sets no
     * result.
     */
    private boolean resultOk;

    @Override
    public void onBackPressed() {
        if (resultOk) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_big_image);
        MessageNotifier.getInstance().setContext((Context) this);
        // 禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        imageView = (PhotoView) findViewById(R.id.image);
        progressBar = (ProgressBar) findViewById(R.id.pb_load_local);
        // The "default_image" extra overrides the field's initial value and falls back to
        // default_avatar when absent.
        defaultImageRes = getIntent().getIntExtra("default_image", R.drawable.default_avatar);
        Uri uri = getIntent().getParcelableExtra("uri");
        String remotepath = getIntent().getExtras().getString("remotepath");
        String secret = getIntent().getExtras().getString("secret");
        System.err.println("show big image uri:" + uri + " remotepath:" + remotepath);
        // Images are cached on disk but not in memory, and EXIF orientation is applied.
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image).considerExifParams(true).cacheInMemory(false)
                .cacheOnDisk(true).build();
        // 本地存在，直接显示本地的图片
        if (uri != null && new File(uri.getPath()).exists()) {
            System.err.println("showbigimage file exists. directly show it");
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ImageLoader.getInstance().displayImage("file://" + uri.getPath(), imageView, displayOptions);
        } else if (remotepath != null) { // 去服务器下载图片
            System.err.println("download remote image");
            Map<String, String> maps = new HashMap<String, String>();
            // The "share-secret" entry is added only when a non-empty secret was passed. cloneFrom
            // keeps the base options, and extraForDownloader hands the map to the downloader.
            if (!TextUtils.isEmpty(secret))
                maps.put("share-secret", secret);
            DisplayImageOptions remoteOptions = new DisplayImageOptions.Builder().cloneFrom(displayOptions)
                    .extraForDownloader(maps).build();
            ImageLoader.getInstance().displayImage(remotepath, imageView, remoteOptions);
        } else {
            // Used only when there is neither an existing local file nor a remote path.
            imageView.setImageResource(defaultImageRes);
        }

        imageView.setOnClickListener(new ShowBigImageCloseListener(this));

    }
}
