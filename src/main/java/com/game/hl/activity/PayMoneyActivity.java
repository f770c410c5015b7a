/*
 * Lists type "1" props for a target user, filtered by the current hour's time bucket, and sends a
 * payment or chat request for a chosen item. onCreate reads "u_id" and "assess", loads UserData,
 * and defaults a missing wealth to "20". It then looks up the Robot row for the target and current
 * user. loadItems must run before initViews, because initViews trims the adapter and attaches it
 * to the list. payRobot and applyChat each show a progress HUD and send one request, and their
 * handler receives the response.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.Robot;
import com.game.hl.entity.reponseBean.Props;
import com.game.hl.entity.reponseBean.RobotPayResp;
import com.game.hl.entity.reponseBean.UserApplyChatResp;
import com.game.hl.entity.requestBean.RobotPayReq;
import com.game.hl.entity.requestBean.UserApplyChatReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.orm.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayMoneyActivity extends BaseActivity {
    boolean assess;
    private ImageView backgroundImage;
    private int[] femaleImages = new int[]{R.drawable.photo_1, R.drawable.photo_2, R.drawable.photo_3, R.drawable.photo_4};
    private ListView listView;
    private int[] maleImages = new int[]{R.drawable.photo_9, R.drawable.photo_10, R.drawable.photo_11};
    Robot robot;
    PayMoneyAdapter adapter;
    String targetUserId;
    private TextView wealthText;

    /**
     * Hour of day in the default time zone as two digits, for example "09" for 9:15.
     */
    private String formatHour(Long time) {
        return new SimpleDateFormat("HH").format(new Date(time.longValue()));
    }

    private void loadItems() {
        this.adapter = new PayMoneyAdapter(this);
        int startHour = Integer.valueOf(formatHour(Long.valueOf(System.currentTimeMillis()))).intValue();
        String timeBucket = "2";
        // Hours 6 through 22 map to bucket "1", all others to "2"; for example 5 gives "2", 22
        // gives "1" and 23 gives "2".
        if (startHour > 5 && startHour < 23) {
            timeBucket = "1";
        }
        for (int i = 0; i < UserData.getInstance().props.size(); i++) {
            String oid = ((Props) UserData.getInstance().props.get(i)).type;
            String ois = ((Props) UserData.getInstance().props.get(i)).is_show;
            String otime = ((Props) UserData.getInstance().props.get(i)).time_bucket;
            // An item is kept only if its type is "1", is_show is "1" and time_bucket matches the
            // current bucket.
            if (oid.equals("1") && ois.equals("1") && otime.equals(timeBucket)) {
                this.adapter.items.add((Props) UserData.getInstance().props.get(i));
            }
        }
    }

    private void initViews() {
        int val;
        if (this.targetUserId.equals(UserData.getInstance().appId)) {
            // When the target is the app's own id, the first filtered item is dropped, so
            // loadItems must have added at least one item.
            this.adapter.items.remove(0);
        }
        this.wealthText = (TextView) findViewById(R.id.pay_wealth);
        this.backgroundImage = (ImageView) findViewById(R.id.pay_money_img);
        this.wealthText.setText(UserSession.getInstance().getWealth() + "真心");
        if (Prefs.getString("screenSex").equals("2")) {
            // Math.random() in [0,1) scaled by the length gives a valid index; for example 0.6 × 4
            // = 2.4 picks index 2.
            val = this.femaleImages[(int) (Math.random() * ((double) this.femaleImages.length))];
        } else {
            val = this.maleImages[(int) (Math.random() * ((double) this.maleImages.length))];
        }
        this.backgroundImage.setBackgroundDrawable(getResources().getDrawable(val));
        this.listView = (ListView) findViewById(R.id.pay_list);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new PayItemClickListener(this));
    }

    public void payRobot(Props item, String targetId) {
        showProgressHUD("");
        RequestHelper.getInstance().send(this, new RobotPayReq(item.id, targetId), RobotPayResp.class, new PayMoneyResponseHandler(this, targetId));
    }

    public void applyChat(String serviceName, Props item, String sex) {
        // In assess mode the caller's sex argument is replaced with "2".
        if (this.assess) {
            sex = "2";
        }
        showProgressHUD("");
        RequestHelper.getInstance().send(this, new UserApplyChatReq(serviceName, item.id, sex, null), UserApplyChatResp.class, new PayChatCallback(this));
    }

    public void offOnClick(View v) {
        CommonUtils.trackEvent(this, "点击下单关闭按钮");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);

        MessageNotifier.getInstance().setContext((Context) this);

        this.targetUserId = getIntent().getStringExtra("u_id");
        this.assess = getIntent().getBooleanExtra("assess", false);
        UserData.getInstance().loadAll();
        // Both an empty and a null wealth end up as "20": the equals check is false for null, and
        // the null check then catches it.
        if ("".equals(UserSession.getInstance().getWealth()) || UserSession.getInstance().getWealth() == null) {
            UserSession.getInstance().setWealth("20");
        }
        String sid = Prefs.getString("user_id");
        // Null when no row matches both the target and the current user.
        this.robot = (Robot) new Select().from(Robot.class).where("robot_id = ?", this.targetUserId).and("user_id = ?", sid).executeSingle();
        loadItems();
        initViews();
    }
}
