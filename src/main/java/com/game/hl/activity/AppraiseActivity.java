/*
 * Lets the user rate an order out of five stars, add a text, and post both as an assessment
 * request. The assessment id comes from the order_id extra when present; otherwise it comes from
 * UserSession's chatAssesses list at the index given by the num extra. onCreate must run
 * loadExtras, bindViews and bindListeners in that order, because the listeners need the views to
 * be found first.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAsscessResp;
import com.game.hl.entity.requestBean.ChatAssessReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;

public class AppraiseActivity extends BaseActivity implements View.OnClickListener{
    Button backButton;
    EditText appraiseText;

    TextView wordRemind;
    Button submitButton;
    RatingBar ratingBar;
    int orderIndex;
    String orderId;
    int textLimit = 20;

    public void loadExtras(){
        // num defaults to -1 when absent; it is used only when order_id is missing, and it must
        // then be a valid index into chatAssesses.
        orderIndex = getIntent().getIntExtra("num", -1);
        orderId = getIntent().getStringExtra("order_id");
    }
    /**
     * Records a tracking event, shows the progress HUD and sends the request; AppraiseCallback is
     * given the content and grade along with this activity.
     */
    public void submitAppraise(String chatAssessId, String grade, String content) {
        CommonUtils.trackEvent(this, "点击订单评价按钮");
        showProgressHUD("");
        RequestHelper.getInstance()
                .send(this, new ChatAssessReq(chatAssessId, grade, content),
                        ChatAsscessResp.class, new AppraiseCallback(AppraiseActivity.this, content, grade));
    }

    public void bindViews(){
        backButton = (Button) findViewById(R.id.back_btn);
        appraiseText = (EditText) findViewById(R.id.appraise_text);
        wordRemind = (TextView) findViewById(R.id.appraise_textword_remind);
        submitButton = (Button) findViewById(R.id.appraise_submit_btn);
        ratingBar = (RatingBar) findViewById(R.id.appraise_ratingbar);
        // Max 5 with progress 5 starts the bar at the top score, so submitting without touching it
        // sends grade 5.
        ratingBar.setMax(5);
        ratingBar.setProgress(5);
    }
    public void bindListeners(){
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        appraiseText.addTextChangedListener(new TextLimitWatcher(AppraiseActivity.this));
    }
    @Override
    public void onClick(View v) {
        String content;
        switch(v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.appraise_submit_btn:
                // An empty box is replaced by a fixed default good-rating text, so the submitted
                // content is never empty.
                if("".equals(appraiseText.getText().toString())){
                    content = "系统默认好评";
                }else{
                    content = appraiseText.getText().toString();
                }
                if (orderId != null) {
                    // The grade is sent as a string: three stars gives progress 3, which is sent
                    // as "3".
                    submitAppraise(orderId, ratingBar.getProgress() +"", content);
                } else {
                    submitAppraise(UserSession.getInstance().chatAssesses.get(orderIndex).id, ratingBar.getProgress() + "", content);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_evaluation_item);

        MessageNotifier.getInstance().setContext((Context) this);

        loadExtras();
        bindViews();
        bindListeners();
    }

}
