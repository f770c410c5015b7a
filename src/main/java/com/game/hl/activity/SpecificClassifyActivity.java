/*
 * Shows a paged, pull-to-refresh list of servants for one type that is fetched from the server
 * page by page. onCreate reads the type id and title from the launching intent, builds the list
 * and adapter, requests page 1, and then installs the refresh and back listeners. Later pages go
 * through loadPage, whose callback is given this activity and the page number. A result of 1 from
 * request 1010 is passed up to the caller and closes this screen.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.ServantTypeListResp;
import com.game.hl.entity.requestBean.ServantTypeListReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SpecificClassifyActivity extends BaseActivity {
    SpecificServantAdapter adapter;
    PullToRefreshListView refreshListView;
    private String title;
    private String typeId;
    ListView listView;
    private Button backButton;
    private TextView titleText;
    ImageView placeholderView = null;

    private DisplayImageOptions imageOptions;
    /**
     * Kept as a string because it is sent as-is in the request; loadPage parses it to compare
     * against loadedCount.
     */
    private String pageSize = "30";
    /**
     * Overwritten in onCreate with the current calendar year, so the initial value only holds
     * before onCreate runs.
     */
    int currentYear = 2015;
    int startPage = 2;
    /**
     * loadPage treats this as the row count of the previous page. It starts at 0 and is never set
     * in this class, so a page other than 1 is refused until something else updates it.
     */
    int loadedCount = 0;

    Handler handler = new Handler();

    /**
     * Builds a full-width row 120dp tall whose image is stretched with FIT_XY. The image is loaded
     * by url using imageOptions, so the banner drawable shows until it arrives or when the url is
     * empty. AbsListView layout params let the view sit inside the list.
     */
    final ImageView createImageView(String url) {
        ImageView view = new ImageView(mContext);
        ImageLoader.getInstance().displayImage(url, view, imageOptions);

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dpToPxRounded(mContext, 120));

        view.setLayoutParams(layoutParams);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    public void loadPage(final int page, final String loadMode) {
        // a short previous page means there is nothing more to load
        if (page != 1) {
            // For example, with pageSize "30" and a previous page of 12 rows, a request for page 3
            // stops here. It completes the refresh so the pull indicator closes, and it shows the
            // no-more-data toast. Page 1 skips this check, so pulling down to reload is never
            // blocked.
            if (loadedCount < Integer.valueOf(pageSize)) {
                refreshListView.onRefreshComplete();
                CommonUtils.showToast(mContext, "无更多数据！");
                return;
            }
        }
        showProgressHUD("");
        // A pull gesture leaves the refresh header open, so it is closed at once and the progress
        // HUD covers the wait. The "first_in" load comes from onCreate, where there is no gesture
        // to complete.
        if (!loadMode.equals("first_in")) {
            refreshListView.onRefreshComplete();
        }
        // The sex filter comes from the "screenSex" preference. The page number and size are sent
        // as strings.
        ServantTypeListReq req = new ServantTypeListReq(Prefs.getString("screenSex"), typeId, page + "", pageSize);
        RequestHelper.getInstance().send(
                mContext, req, ServantTypeListResp.class, new SpecificClassifyListCallback(this, page)
        );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with code 1010 returns result 1, the same result is passed to
        // this activity's caller and this screen finishes too.
        if (requestCode == 1010) {
            if (resultCode == 1) {
                Intent intent = new Intent();
                this.setResult(1, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_classify);
        MessageNotifier.getInstance().setContext(this);
        typeId = getIntent().getStringExtra("typeId");
        title = getIntent().getStringExtra("title");
        Calendar ca = Calendar.getInstance();
        currentYear = ca.get(Calendar.YEAR);
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.banner)
                .showImageForEmptyUri(R.drawable.banner)
                .cacheOnDisk(true).cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
        titleText = (TextView) findViewById(R.id.title_name);
        backButton = (Button) findViewById(R.id.back_btn);
        refreshListView = (PullToRefreshListView) findViewById(R.id.specific__listview);
        // BOTH enables pull-down and pull-up on the list, which the refresh listener turns into
        // loadPage calls.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        String dateStr = sdf.format(new Date());
        // The last-updated label is set once, to the time this screen was created.
        refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + dateStr);
        refreshListView.setShowIndicator(false);
        titleText.setText(title);
        listView = refreshListView.getRefreshableView();

        adapter = new SpecificServantAdapter(this);
        listView.setAdapter(adapter);
        // The first load runs before the refresh listener is attached, using "first_in" so that
        // loadPage does not try to complete a refresh.
        loadPage(1, "first_in");

        refreshListView.setOnRefreshListener(new SpecificClassifyRefreshListener(this));
        backButton.setOnClickListener(new SpecificClassifyCloseListener(this));
    }
}
