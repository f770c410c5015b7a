/*
 * Pages through wealth records of record type "1" in a pull-to-refresh list backed by
 * UserWealthLogAdapter. It shares the activity_record_boy layout with RecordWealthServantActivity.
 * onCreate registers the screen with MessageNotifier, loads UserData, and wires the list, back
 * button and title bar to listener classes before fetching page 1. Each fetch shows a progress HUD
 * and hands the page string to RecordWealthLogCallback along with the WealthRecordLogResp.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.WealthRecordLogResp;
import com.game.hl.entity.requestBean.WealthRecordLogReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.core.RequestHelper;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordWealthUserActivity extends BaseActivity {

	private Button backButton;
	UserWealthLogAdapter wealthLogAdapter;
	PullToRefreshListView recordList;
	private RelativeLayout titleBar;
	int defaultCount = 2;
	static Boolean loadingFlag = false;

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		wealthLogAdapter = new UserWealthLogAdapter(this, this);

		recordList = (PullToRefreshListView) findViewById(R.id.boy_record_list);
		// Timestamp for the pull-to-refresh header, taken when the views are created.
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm:ss");
		Date date = new Date();
		String dateString = formatter.format(date);
		ILoadingLayout layout = recordList.getLoadingLayoutProxy();
		layout.setLastUpdatedLabel("上次更新："+ dateString);
		recordList.setOnRefreshListener(new RecordWealthRefreshListener(this));
		recordList.setAdapter(wealthLogAdapter);
		ListView list = recordList.getRefreshableView();
		// Resets the inner list to its top row.
		list.setSelection(0);
		recordList.setOnItemClickListener(new RecordWealthItemClickListener(this));
		recordList.setOnItemClickListener(new RecordWealthListItemClickListener(this));
		backButton.setOnClickListener(new RecordWealthBackClickListener(this));
		titleBar.setOnClickListener(new RecordWealthScrollToTopClickListener(this));
	}


	/**
	 * The record type "1" and page size "20" are fixed; only the page number varies, so
	 * loadPage(4) sends "1", "4" and "20".
	 */
	public void loadPage(int i){
    	this.requestWealthLog("1", ""+i, "20");
	}

	public void requestWealthLog(String recordType, String page, String count) {
		showProgressHUD("");
		RequestHelper.getInstance().send(this, new WealthRecordLogReq(recordType,page, count),
				WealthRecordLogResp.class, new RecordWealthLogCallback(this, page));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initViews so that its findViewById lookups find the views.
		setContentView(R.layout.activity_record_boy);
		MessageNotifier.getInstance().setContext((Context) this);
		UserData.getInstance().loadAll();

		initViews();
		loadPage(1);
	}

}
