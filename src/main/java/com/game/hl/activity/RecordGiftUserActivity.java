/*
 * Lists gift log records page by page in a pull-to-refresh list. It uses UserGiftLogAdapter and
 * the same activity_record_gift_boy layout as RecordGiftServantActivity. After initViews wires the
 * refresh, row, back and title-bar listeners, onCreate loads page 1. Every page request shows a
 * progress HUD first, then passes the page string to RecordGiftUserCallback, which handles the
 * GiftLoglistResq reply.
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

public class RecordGiftUserActivity extends BaseActivity {

	private Button backButton;
	private RelativeLayout titleBar;
	int defaultCount = 2;
	static Boolean loadingFlag = false;
	UserGiftLogAdapter giftLogAdapter;
	PullToRefreshListView recordList;

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		giftLogAdapter = new UserGiftLogAdapter(this);

		recordList = (PullToRefreshListView) findViewById(R.id.user_gift_record_list);
		// Formats the current time as month, day and clock time for the pull-to-refresh header;
		// the label is set only once, here.
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm:ss");
		Date date = new Date();
		String dateString = formatter.format(date);
		ILoadingLayout layout = recordList.getLoadingLayoutProxy();
		layout.setLastUpdatedLabel("上次更新："+ dateString);
		recordList.setOnRefreshListener(new RecordGiftUserRefreshListener(this));
		recordList.setAdapter(giftLogAdapter);
		ListView list = recordList.getRefreshableView();
		// Scrolls the inner list to its first row.
		list.setSelection(0);
		recordList.setOnItemClickListener(new RecordGiftUserItemClickListener(this));

		recordList.setOnItemClickListener(new RecordGiftUserRowClickListener(this));
		backButton.setOnClickListener(new RecordGiftUserBackListener(this));
		titleBar.setOnClickListener(new RecordGiftUserTitleClickListener(this));
	}


	/**
	 * Only the page number varies: loadPage(2) sends page "2" with the fixed count "20".
	 */
	public void loadPage(int i){
    	requestGiftLog(""+i, "20");
	}

	public void requestGiftLog(String page, String count) {
		// The HUD is shown before the request is sent; nothing in this class hides it.
		showProgressHUD("");
		RequestHelper.getInstance().send(this, new GiftLoglistRep(page, count),
				GiftLoglistResq.class, new RecordGiftUserCallback(this, page));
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
