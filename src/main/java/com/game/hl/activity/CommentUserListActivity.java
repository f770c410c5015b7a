/*
 * Shows a paged, pull-to-refresh list of assessments requested with fromSex "1", and lets a row
 * open AppraiseActivity. onCreate builds the views and loads page 1, and results go to
 * ChatAssessListCallback with the page and size. loadUserInfo fetches base info for user ids
 * through UserBaseInfoCallback. When AppraiseActivity returns result code 1 for request 100, the
 * adapter is pointed at the assessment list held in UserSession and redrawn.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.GetChatAssessListResp;
import com.game.hl.entity.reponseBean.GetManyUserBaseInfoResp;
import com.game.hl.entity.requestBean.GetChatAssessListReq;
import com.game.hl.entity.requestBean.GetManyUserBaseInfoReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.view.SildingFinishLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentUserListActivity extends BaseActivity {

  static Boolean hasLoaded = false;

  PullToRefreshListView listView;
  CommentUserAdapter adapter;
  ImageView noneImage;
  TextView noneText1;
  TextView noneText2;
  private RelativeLayout titleBar;

  int assessType = 2;

  /**
   * Unlike loadAssessList, this sends its request without showing the progress HUD.
   */
  final void loadUserInfo(String uids, String page) {
    GetManyUserBaseInfoReq req = new GetManyUserBaseInfoReq(uids);
    RequestHelper.getInstance().send(this, req, GetManyUserBaseInfoResp.class,
        new UserBaseInfoCallback(this, page));
  }

  public void initViews() {
    adapter = new CommentUserAdapter(this, this);
    listView = (PullToRefreshListView) findViewById(R.id.comment_listview);
    
    String label = new SimpleDateFormat("MM月dd日 HH:mm:ss").format(new Date()); 
    listView.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + label);
    
    noneImage = (ImageView) findViewById(R.id.none_image);
    noneText1 = (TextView) findViewById(R.id.none_text1);
    noneText2 = (TextView) findViewById(R.id.none_text2);
    titleBar = (RelativeLayout) findViewById(R.id.titlebar);

    listView.setOnRefreshListener(new CommentUserRefreshListener(this));
    listView.setAdapter(adapter);
    ((ListView) listView.getRefreshableView()).setSelection(0);

    findViewById(R.id.back_btn).setOnClickListener(
        new CommentUserBackListener(this));
    titleBar.setOnClickListener(new CommentUserTitleClickListener(this));

    // The sliding layout is its own touch view, so a swipe anywhere on it reaches
    // CommentUserBackCallback.
    SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this
        .findViewById(R.id.sildingFinishLayout);
    mSildingFinishLayout
        .setOnSildingFinishListener(new CommentUserBackCallback(this));
    mSildingFinishLayout.setTouchView(mSildingFinishLayout);
  }

  public void loadPage(int page) {
    // Page size is fixed at 20; for example, loadPage(3) sends fromSex "1", page "3", num "20".
    loadAssessList("1", page + "", 20 + "");
  }

  public void loadAssessList(String fromSex, String page, String num) {
    // The HUD shows only for page "1", so loads of later pages run without it.
    if (page.equals("1"))
      showProgressHUD("");
    GetChatAssessListReq req = new GetChatAssessListReq(fromSex, page, num);
    RequestHelper.getInstance().send(this, req, GetChatAssessListResp.class,
        new ChatAssessListCallback(this, page, num));
  }

  public void openAppraise(int pos) {
    Intent intent = new Intent();
    intent.setClass(this, AppraiseActivity.class);
    // The row position travels as the extra "num", and 100 is the request code matched in
    // onActivityResult.
    intent.putExtra("num", pos);
    startActivityForResult(intent, 100);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code, any other result code and a cancelled result are ignored.
    if (requestCode == 100 && resultCode == 1) {
      data.getIntExtra("pos", 0);
      // The list is taken from UserSession's chatAssesses rather than fetched again, so any change
      // must already be stored there before this runs.
      adapter.assessList = UserSession.getInstance().chatAssesses;
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comment_boy);
    MessageNotifier.getInstance().setContext(this);
    initViews();
    loadPage(1);
  }

}
