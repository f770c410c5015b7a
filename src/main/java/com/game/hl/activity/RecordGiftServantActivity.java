/*
 * Shows a paged gift log in a pull-to-refresh list. onCreate builds the views and then requests
 * page 1. Each request shows a progress HUD and sends a GiftLoglistRep through RequestHelper. The
 * page number is handed to RecordGiftServantCallback together with the reply. Refresh, row, back
 * and title-bar clicks go to listener classes that are given this activity.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.game.hl.R;
import com.game.hl.entity.reponseBean.GiftLoglistResq;
import com.game.hl.entity.requestBean.GiftLoglistRep;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.core.RequestHelper;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordGiftServantActivity extends BaseActivity {

	private Button backButton;
	private RelativeLayout titleBar;
	int defaultCount = 2;
	static Boolean loadingFlag = false;
	GiftLogAdapter giftLogAdapter;
	PullToRefreshListView recordList;



	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		giftLogAdapter = new GiftLogAdapter(this);

		recordList = (PullToRefreshListView) findViewById(R.id.user_gift_record_list);
		// The "last updated" label is stamped once, with the time the views were built; nothing in
		// this class changes it afterwards.
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm:ss");
		Date date = new Date();
		String dateString = formatter.format(date);
		ILoadingLayout layout = recordList.getLoadingLayoutProxy();
		layout.setLastUpdatedLabel("上次更新："+ dateString);
		recordList.setOnRefreshListener(new RecordGiftServantRefreshListener(this));
		recordList.setAdapter(giftLogAdapter);
		ListView list = recordList.getRefreshableView();
		// Starts the inner ListView at its first row.
		list.setSelection(0);
		recordList.setOnItemClickListener(new RecordGiftServantItemClickListener(this));

		backButton.setOnClickListener(new RecordGiftServantBackListener(this));
		titleBar.setOnClickListener(new RecordGiftServantTitleClickListener(this));
	}


	/**
	 * Turns a page number into the string form the request takes and always asks for 20 entries:
	 * loadPage(3) sends page "3" with count "20".
	 */
	public void loadPage(int i){
    	requestGiftLog(""+i, "20");
	}

	public void requestGiftLog(String page, String count) {
		showProgressHUD("");
		RequestHelper.getInstance().send(
				this,
				new GiftLoglistRep(page, count),
				GiftLoglistResq.class,
				new RecordGiftServantCallback(this, page));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_gift_boy);
		MessageNotifier.getInstance().setContext((Context) this);
		UserData.getInstance().loadAll();

		initViews();
		loadPage(1);
	}

}
