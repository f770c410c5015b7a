/*
 * Shows a paged, pull-to-refresh list of assessments requested with fromSex "2". onCreate builds
 * the views and asks for page 1. Each page request passes its page number and size to
 * AssessListResponseCallback. loadUserInfo fetches base info for a set of user ids and passes the
 * page on to AssessUserInfoCallback. Refresh, item click, back and title-bar taps are handled by
 * separate listener classes, each given this activity.
 */
package com.game.hl.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.GetChatAssessListResp;
import com.game.hl.entity.reponseBean.GetManyUserBaseInfoResp;
import com.game.hl.entity.requestBean.GetChatAssessListReq;
import com.game.hl.entity.requestBean.GetManyUserBaseInfoReq;
import com.game.hl.messaging.MessageNotifier;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentGirlListActivity extends BaseActivity {

  static Boolean hasLoaded = false;

  PullToRefreshListView listView;
  CommentGirlListAdapter adapter;
  private TextView describeText;
  ImageView noneImage;
  TextView noneText1;
  TextView noneText2;
  private RelativeLayout titleBar;

  int assessType = 2;

  /**
   * Shows the progress HUD before sending; the page string is not part of the request and is only
   * carried through to the callback.
   */
  final void loadUserInfo(String uids, String page) {
    Log.i("hl_debug", "uids ==" + uids);
    showProgressHUD("");
    GetManyUserBaseInfoReq req = new GetManyUserBaseInfoReq(uids);
    RequestHelper.getInstance().send(this, req, GetManyUserBaseInfoResp.class,
        new AssessUserInfoCallback(this, page));
  }

  public void initViews() {
    adapter = new CommentGirlListAdapter(this, this);
    listView = (PullToRefreshListView) findViewById(R.id.comment_listview);
    
    // Stamps the pull header with the time the screen was built, formatted as month and day
    // followed by 24-hour time.
    String label = new SimpleDateFormat("MM月dd日 HH:mm:ss").format(new Date()); 
    listView.getLoadingLayoutProxy().setLastUpdatedLabel("上次更新：" + label);
    
    describeText = (TextView) findViewById(R.id.commet_describe);
    describeText.setText("收到评价");
    noneImage = (ImageView) findViewById(R.id.none_image);
    noneText1 = (TextView) findViewById(R.id.none_text1);
    noneText2 = (TextView) findViewById(R.id.none_text2);
    noneText1.setText(R.string.none_comment_girl_first);
    noneText2.setText(R.string.none_comment_girl__second);
    titleBar = (RelativeLayout) findViewById(R.id.titlebar);

    listView.setOnRefreshListener(new AssessListRefreshListener(this));
    listView.setAdapter(adapter);
    ((ListView) listView.getRefreshableView()).setSelection(0);
    listView.setOnItemClickListener(new AssessItemClickListener(this));

    findViewById(R.id.back_btn).setOnClickListener(
        new CommentGirlBackListener(this));
    titleBar.setOnClickListener(new ScrollToTopClickListener(this));
  }

  public void loadPage(int page) {
    // Pages are numbered from 1 and always hold 20 rows, with all numbers sent as strings; for
    // example, loadPage(2) sends fromSex "2", page "2", num "20".
    loadAssessList("2", page + "", 20 + "");
  }

  public void loadAssessList(String fromSex, String page, String num) {
    // Every page load shows the HUD, including loads after the first page.
    showProgressHUD("");
    GetChatAssessListReq req = new GetChatAssessListReq(fromSex, page, num);
    RequestHelper.getInstance().send(this, req, GetChatAssessListResp.class,
        new AssessListResponseCallback(this, page, num));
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
