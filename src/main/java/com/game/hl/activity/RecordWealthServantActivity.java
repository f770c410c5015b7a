/*
 * Pages through wealth records in a pull-to-refresh list backed by WealthLogAdapter, which gets
 * this activity for both constructor arguments. Each page is fetched with a WealthRecordLogReq of
 * record type "2" through RequestHelper. RecordWealthServantCallback receives the
 * WealthRecordLogResp together with the requested page. onCreate inflates activity_record_boy,
 * sets up the views and listeners, then loads page 1.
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

public class RecordWealthServantActivity extends BaseActivity {

	private Button backButton;
	WealthLogAdapter wealthLogAdapter;
	PullToRefreshListView recordList;
	private RelativeLayout titleBar;
	int defaultCount = 2;
	static Boolean loadingFlag = false;

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		wealthLogAdapter = new WealthLogAdapter(this, this);

		recordList = (PullToRefreshListView) findViewById(R.id.boy_record_list);
		// The header label shows when the list was built, formatted as month and day followed by
		// hours:minutes:seconds.
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm:ss");
		Date date = new Date();
		String dateString = formatter.format(date);
		ILoadingLayout layout = recordList.getLoadingLayoutProxy();
		layout.setLastUpdatedLabel("上次更新："+ dateString);
		recordList.setOnRefreshListener(new RecordWealthServantRefreshListener(this));
		recordList.setAdapter(wealthLogAdapter);
		ListView list = recordList.getRefreshableView();
		list.setSelection(0);
		recordList.setOnItemClickListener(new RecordWealthServantItemClickListener(this));
		backButton.setOnClickListener(new RecordWealthServantBackListener(this));
		titleBar.setOnClickListener(new RecordWealthServantTitleClickListener(this));
	}


	/**
	 * The record type is fixed at "2" here, while RecordWealthUserActivity uses "1". For example,
	 * loadPage(1) sends type "2", page "1" and count "20".
	 */
	public void loadPage(int i){
    	this.requestWealthLog("2", ""+i, "20");
	}

	public void requestWealthLog(String recordType, String page, String count) {
		// A progress HUD appears before each request is sent.
		showProgressHUD("");
		RequestHelper.getInstance().send(this, new WealthRecordLogReq(recordType,page, count),
				WealthRecordLogResp.class, new RecordWealthServantCallback(this, page));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_boy);
		MessageNotifier.getInstance().setContext((Context) this);
		UserData.getInstance().loadAll();

		initViews();
		loadPage(1);
	}

}
