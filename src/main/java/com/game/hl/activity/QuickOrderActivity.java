/*
 * Shows type "3" props for the current hour's time bucket, along with the user's wealth, and sends
 * a quick chat application when one is chosen. onCreate reads the "sex" extra before initViews, so
 * applyQuickChat sends the sex passed by the caller. The request goes out as a UserApplyChatReq,
 * and QuickOrderResponseHandler receives the reply. Tapping the transparent backdrop or the cancel
 * button closes the screen.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.entity.reponseBean.UserApplyChatResp;
import com.game.hl.entity.requestBean.UserApplyChatReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QuickOrderActivity extends BaseActivity implements View.OnClickListener {
    private Button cancelButton;
    private TextView walletText;
    private QuickOrderAdapter adapter;
    private GridView chatList;
    /**
     * Overwritten in onCreate by the "sex" extra, which is null when the caller did not supply it.
     */
    private String sex = "2";
    RelativeLayout transparentLayout;

    /**
     * Hour of day in the default time zone as two digits, used only for choosing the time bucket.
     */
    private String formatHour(Long time) {
        return new SimpleDateFormat("HH").format(new Date(time.longValue()));
    }

    private void initViews() {
        this.chatList = (GridView) findViewById(R.id.quick_chat_list);
        this.cancelButton = (Button) findViewById(R.id.match_btn_cancel);
        this.walletText = (TextView) findViewById(R.id.user_wealth);
        this.transparentLayout = (RelativeLayout) findViewById(R.id.match_transparent_layout);
        this.adapter = new QuickOrderAdapter(this);
        int startHour = Integer.valueOf(formatHour(Long.valueOf(System.currentTimeMillis()))).intValue();
        String timeBucket = "2";
        // Hours 6 through 22 give bucket "1", all others "2"; for example 23:30 gives "2".
        if (startHour > 5 && startHour < 23) {
            timeBucket = "1";
        }
        for (int i = 0; i < UserData.getInstance().props.size(); i++) {
            String oid = ((Props) UserData.getInstance().props.get(i)).type;
            String ois = ((Props) UserData.getInstance().props.get(i)).is_show;
            String otime = ((Props) UserData.getInstance().props.get(i)).time_bucket;
            // Same filter as the pay screen, but keeps type "3" items that are shown and match the
            // bucket.
            if (oid.equals("3") && ois.equals("1") && otime.equals(timeBucket)) {
                this.adapter.items.add((Props) UserData.getInstance().props.get(i));
            }
        }
        this.chatList.setAdapter(this.adapter);
        // The balance is read once here, so a change in wealth while this screen is open is not
        // shown.
        this.walletText.setText("余额：" + UserSession.getInstance().getWealth() + "真心");
    }

    private void bindListeners() {
        this.cancelButton.setOnClickListener(this);
        this.transparentLayout.setOnClickListener(this);
    }

    public void applyQuickChat(String sid, String uid, String type) {
        showProgressHUD("");
        // The three arguments pass straight through in order, and the sex from the intent is added
        // last.
        RequestHelper.getInstance().send(this, new UserApplyChatReq(sid, uid, type, this.sex),
                UserApplyChatResp.class, new QuickOrderResponseHandler(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.match_transparent_layout:
                finish();
                break;
            case R.id.match_btn_cancel:
                // Only the cancel button records a tracked event; the backdrop closes the screen
                // without one.
                CommonUtils.trackEvent(this, "点击关闭快速下单按钮成功");
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        this.sex = getIntent().getStringExtra("sex");
        MessageNotifier.getInstance().setContext((Context) this);
        initViews();
        bindListeners();
    }
}
