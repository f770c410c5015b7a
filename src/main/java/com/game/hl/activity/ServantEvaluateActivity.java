/*
 * Lists the impression assessments left for a servant in a pull-to-refresh list and lets the user
 * select and delete them. onCreate requests page 1 with 20 items; pull actions go to
 * EvaluateRefreshListener, and the list, user-info and delete requests report back through
 * callback objects that receive this activity. Edit mode keeps commentAdapter.checked parallel to
 * commentAdapter.impresses, and checkedCount counts the ticked entries so that the check-all box
 * and its label stay in step. A delete gathers the checked items into selectedIds,
 * selectedAssessments and selectedFlags and asks for confirmation, and resetEditState removes
 * those same items from the session list and the adapter.
 */
package com.game.hl.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.AssessDelResp;
import com.game.hl.entity.reponseBean.GetManyUserBaseInfoResp;
import com.game.hl.entity.reponseBean.GetSerAssessListResp;
import com.game.hl.entity.reponseBean.ImpressAssess;
import com.game.hl.entity.requestBean.AssessDelReq;
import com.game.hl.entity.requestBean.GetManyUserBaseInfoReq;
import com.game.hl.entity.requestBean.GetSerAssessListReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.NoScrollListView;
import com.game.hl.view.normal.PromptDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 服务者评论印象的界面
 */
public class ServantEvaluateActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Daemon timer shared by every instance; in this class it only runs the 2-second task that
	 * ends a title-bar double tap.
	 */
	private static final Timer sResetTimer = new Timer(true);

	DisplayImageOptions displayOptions;
	private RelativeLayout titleBar;
	ImageView noneImage;
	TextView noneText;
	PullToRefreshScrollView scrollView;
	private NoScrollListView commentList;
	EvaluateAdapter commentAdapter;
	private TextView describeText;
	int pageIndex = 2;
	private TextView allCheckText;
	private TextView editButton;
	private TextView deleteText;
	boolean editMode = false;
	/**
	 * Number of ticked entries; increaseCheckedCount and decreaseCheckedCount compare it with the
	 * list size to flip the check-all box.
	 */
	private int checkedCount = 0;
	private CheckBox allCheckBox;
	private RelativeLayout editLayout;
	private LinearLayout allCheckLayout;
	/**
	 * Static, so it is shared by all instances. The first title tap sets it and schedules
	 * ResetFlagTask for 2000 ms later; a tap while it is still true scrolls the list to the
	 * top.
	 */
	static Boolean exitPending = false;
	/**
	 * Comma-terminated ids of the checked entries, rebuilt on each delete tap.
	 */
	private String selectedIds = "";
	public  List<ImpressAssess> selectedAssessments = new ArrayList<ImpressAssess>();
	/**
	 * Flags copied from commentAdapter.checked for the selected entries, so each one is true.
	 */
	public List<Boolean> selectedFlags = new ArrayList<Boolean>();
	
	private void showDeleteConfirm(final String id) {
		final PromptDialog dialog = new PromptDialog(mContext, "温馨提示", "确认删除印象评价吗？");
		dialog.setSureText("确定");
		dialog.setCancelText("取消");
		// The confirm listener receives the id string and the dialog along with this activity.
		dialog.setSureListener(new ConfirmEvaluateDeleteListener(this, id, dialog));
		dialog.show();

	}

	/**
	 * All uids go to the server in one request; pagesize is only handed on to the callback.
	 */
	final void loadUserInfos(String uids, final String pagesize) {
		Log.i("devuser", "uids ==" + uids);
		showProgressHUD("");
		RequestHelper.getInstance().send(mContext,
				new GetManyUserBaseInfoReq(uids), GetManyUserBaseInfoResp.class,
				new EvaluateUserInfoCallback(this, pagesize));
	}

	final void decreaseCheckedCount() {
		// Tested before decrementing: with 3 items all ticked, unticking one clears the check-all
		// box and leaves the count at 2.
		if (checkedCount == commentAdapter.impresses.size()) {
			this.allCheckBox.setChecked(false);
			allCheckText.setText("全选");
		}
		checkedCount--;
		commentAdapter.notifyDataSetChanged();
	}

	final void increaseCheckedCount() {
		// Tested before incrementing: with 3 items and 2 ticked, ticking the third sets the
		// check-all box and brings the count to 3.
		if (checkedCount == commentAdapter.impresses.size() - 1) {
			this.allCheckBox.setChecked(true);
			allCheckText.setText("全不选");
		}
		checkedCount++;
		commentAdapter.notifyDataSetChanged();
	}

	final void resetEditState() {
		// The selected items are removed from the shared session list as well as from the adapter.
		com.game.hl.core.UserSession.getInstance().impressAssesses.removeAll(selectedAssessments);
		commentAdapter.impresses.removeAll(selectedAssessments);
		// selectedFlags holds only true, so removeAll drops every true entry from checked, which
		// keeps checked aligned with impresses once the items above are gone.
		commentAdapter.checked.removeAll(selectedFlags);
		commentAdapter.notifyDataSetChanged();
		editLayout.setVisibility(View.GONE);
		allCheckBox.setChecked(false);
		allCheckText.setText("全选");
		editButton.setText("编辑");
		editMode = false;
		checkedCount = 0;
		selectedIds = "";
		// Calling removeAll with the list itself empties it.
		selectedAssessments.removeAll(selectedAssessments);
		selectedFlags.removeAll(selectedFlags);
	}

	public void initViews(){
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.talk_pic_user)
				.displayer(new RoundedBitmapDisplayer(200)).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		
		// Created here so that it exists before setAdapter at the end of this method.
		commentAdapter = new EvaluateAdapter(ServantEvaluateActivity.this);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		commentList = (NoScrollListView) findViewById(R.id.comment_listview);
		
		//设置下拉方式是下拉刷新或者上拉加载
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		// The first label applies to the pull-down header and the second to the pull-up footer;
		// the refreshing and release labels apply to both.
		scrollView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.label_pull_down));
		scrollView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.label_pull_up));
		scrollView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.label_refreshing));
		scrollView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.label_release));
		describeText = (TextView) findViewById(R.id.commet_describe);
		
		noneImage = (ImageView) findViewById(R.id.none_image);
		noneText = (TextView) findViewById(R.id.none_text1);
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		allCheckText = (TextView) findViewById(R.id.allcheck_text);
		deleteText = (TextView) findViewById(R.id.delete_text);
		allCheckBox = (CheckBox) findViewById(R.id.allcheck_ck);
		editLayout = (RelativeLayout) findViewById(R.id.editlayout);
		allCheckLayout = (LinearLayout) findViewById(R.id.allcheck_layout);

		editButton = (TextView) findViewById(R.id.right_editor);
		editButton.setVisibility(View.VISIBLE);
	
		noneText.setText("对不起，您还没有相关的评价");
		describeText.setText("印象评价");
		commentList.setAdapter(commentAdapter);

	}

	public void loadPage(final int page) {
	
		// The page size is fixed at 20 items.
		requestAssessList("" + page, "20");
	}

	public void deleteAssess(final String id){
		// Unlike the list and user-info requests, the delete shows no progress HUD.
		RequestHelper.getInstance()
		.send(mContext, new AssessDelReq(id),
				AssessDelResp.class,
				new DeleteEvaluateCallback(this));
	}
	

	/**
	 * The first request argument is passed as null; the callback receives the page index that was
	 * asked for.
	 */
	public void requestAssessList(final String pageIndex, final String pageSize) {
		showProgressHUD("");
		RequestHelper
				.getInstance()
				.send(mContext,
						new GetSerAssessListReq(null, pageIndex, pageSize),
						GetSerAssessListResp.class,
						new EvaluateListCallback(this, pageIndex));
	}

	/**
	 * 设置点击事件
	 */
	
	public void bindClickListeners(){
		// Both pull-down and pull-up reach this listener, since the mode was set to BOTH.
		scrollView.setOnRefreshListener(new EvaluateRefreshListener(this));
		
		//设置编辑按钮的点击事件
		editButton.setOnClickListener(this);
		//返回按钮的点击事件
		findViewById(R.id.back_btn).setOnClickListener(this);
		//赋予标题栏的点击事件
		titleBar.setOnClickListener(this);
		//编辑按钮的点击事件
		editButton.setOnClickListener(this);
		//赋予删除事件
		deleteText.setOnClickListener(this);
		//全选或全不选点击事件
		allCheckText.setOnClickListener(this);
		//编辑布局的单击事件
		allCheckLayout.setOnClickListener(this);
		//多选按钮的点击事件
		allCheckBox.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.titlebar:
			if (exitPending == false) {
				exitPending = true;
				sResetTimer.schedule(new ResetFlagTask(this), 2000L);
			} else {
				commentList.setSelection(0);
			}
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.right_editor:
			// Entering edit mode only shows the bar; leaving it also unticks every entry and
			// zeroes checkedCount.
			if (editLayout.getVisibility() == View.GONE) {
				editButton.setText("取消");
				editMode = true;
				editLayout.setVisibility(View.VISIBLE);
			} else if (editLayout.getVisibility() == View.VISIBLE) {
				CommonUtils.trackEvent(mContext, "联系人编辑按钮点击成功");
				allCheckText.setText("全选");
				editButton.setText("编辑");
				editMode = false;
				editLayout.setVisibility(View.GONE);
				allCheckBox.setChecked(false);
				for (int i = 0; i < commentAdapter.impresses.size();) {
					commentAdapter
							.checked.set(i, false);
					i++;
				}
				checkedCount = 0;
			}
			
			commentAdapter.notifyDataSetChanged();
			break;
		case R.id.allcheck_layout:
			// A click on the layout or the label does not toggle the box, so isChecked is the
			// state before the tap and each branch inverts it.
			if (allCheckBox.isChecked()) {
				allCheckText.setText("全选");
				allCheckBox.setChecked(false);
				for (int i = 0; i < commentAdapter.impresses
						.size();) {
					checkedCount--;
					commentAdapter.checked
							.set(i, false);
					i++;
				}
			} else {
				allCheckText.setText("全不选");
				allCheckBox.setChecked(true);
				for (int i = 0; i < commentAdapter.impresses
						.size();) {
					commentAdapter.checked.set(i, true);
					i++;
				}
				checkedCount = commentAdapter.impresses.size();
			}
			commentAdapter.notifyDataSetChanged();
			break;
		case R.id.allcheck_ck:
			// A tap on the check box has already toggled it, so isChecked is the new state and the
			// branches are the reverse of the layout and label cases.
			if (allCheckBox.isChecked()) {
				allCheckBox.setChecked(true);
				allCheckText.setText("全不选");
				for (int i = 0; i < commentAdapter.impresses
						.size();) {
					commentAdapter.checked.set(i, true);
					i++;
				}
				checkedCount = commentAdapter.impresses.size();
			} else {
				allCheckText.setText("全选");
				allCheckBox.setChecked(false);
				for (int i = 0; i < commentAdapter.impresses
						.size();) {
					checkedCount--;
					commentAdapter.checked
							.set(i, false);
					i++;
				}
			}
			commentAdapter.notifyDataSetChanged();
			break;
		case R.id.allcheck_text:
			if (allCheckBox.isChecked()) {
				allCheckText.setText("全选");
				allCheckBox.setChecked(false);
				for (int i = 0; i < commentAdapter.impresses
						.size();) {
					checkedCount--;
					commentAdapter.checked
							.set(i, false);
					i++;
				}
			} else {
				allCheckText.setText("全不选");
				allCheckBox.setChecked(true);
				for (int i = 0; i < commentAdapter.impresses
						.size();) {
					commentAdapter.checked.set(i, true);
					i++;
				}
				checkedCount = commentAdapter.impresses.size();
			}
			commentAdapter.notifyDataSetChanged();
			break;
			
		case R.id.delete_text:
			selectedIds = "";
			selectedAssessments.removeAll(selectedAssessments);
			selectedFlags.removeAll(selectedFlags);
			// Walks impresses and checked in step; with ids 7 and 9 ticked, selectedIds becomes
			// "7,9," with a trailing comma.
			for (int i = 0; i < commentAdapter.impresses.size();) {
				if (commentAdapter.checked.get(i)) {
					selectedIds = selectedIds + commentAdapter.impresses.get(i).id + ",";
					selectedAssessments.add(commentAdapter.impresses.get(i));
					selectedFlags.add(commentAdapter.checked.get(i));
				}
				i++;
			 }

			// When nothing is ticked, the toast depends on whether the list has any entries at
			// all.
			if (selectedIds.equals("")) {
				if (commentAdapter.impresses.size() > 0) {
					CommonUtils.showToast(mContext, "请选择您要删除的印象评价！");
				}
				else {
					CommonUtils.showToast(mContext, "您还没有印象评价，快去嗨聊吧！");
				}
			} else {
				showDeleteConfirm(selectedIds);
			}
			break;}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_impress_eval_list);
		MessageNotifier.getInstance().setContext((Context) this);
		initViews();
		bindClickListeners();
		loadPage(1);
	}
}
