/*
 * Entry screen for quick matching with a sex filter. onCreate takes the filter from the "find_sex"
 * extra, or from the saved "screenSex" preference when that extra is absent. initViews picks the
 * illustration from the filter, and bindListeners wires the start button and the filter controls.
 * The start button opens QuickOrderActivity with the filter as "sex" when the "matching"
 * preference is false, and MatchingActivity otherwise. onResume relabels the start button from
 * that same preference each time the screen returns.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.messaging.ChatManager;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;

public class QuickChatActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout screenSexLayout;
    private Button backButton, matchingButton;
    TextView screeningText;

    private Button femaleButton;
    private Button maleButton;
    private ImageView chatImage;
    boolean isMatching = false;
    /**
     * The default "2" is always replaced in onCreate; "1" selects the male illustration and any
     * other value the female one.
     */
    String findSex = "2";

    private void initViews() {
        backButton = (Button) findViewById(R.id.back_btn);
        matchingButton = (Button) findViewById(R.id.quick_matching_btn);
        chatImage = (ImageView) findViewById(R.id.quick_chat_img);
        screeningText = (TextView) findViewById(R.id.frag_chat_screening);
        screenSexLayout = (RelativeLayout) findViewById(R.id.screen_sex_layout);

        femaleButton = (Button) findViewById(R.id.screen_female_btn);
        maleButton = (Button) findViewById(R.id.screen_male_btn);
        if (findSex.equals("1")) {
            chatImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.match_image_male));
        } else {
            chatImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.match_image_female));
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        matchingButton.setOnClickListener(this);
        // The filter toggle, the two sex buttons and the overlay each have their own listener
        // object, and each is given this activity.
        screeningText.setOnClickListener(new FilterToggleListener(this));
        femaleButton.setOnClickListener(new FilterFemaleListener(this));
        maleButton.setOnClickListener(new FilterMaleListener(this));
        screenSexLayout.setOnClickListener(new FilterHideListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.quick_matching_btn:
                // With the "matching" preference set, the button opens MatchingActivity and skips
                // both the tracked event and the order screen.
                if (!Prefs.getBoolean("matching")) {
                    CommonUtils.trackEvent(this, "点击快速聊天开始按钮");
                    Intent intent = new Intent();
                    // QuickOrderActivity reads this as its "sex" extra and sends it with the chat
                    // application.
                    intent.putExtra("sex", findSex);
                    intent.setClass(this, QuickOrderActivity.class);
                    startActivity(intent);
                    break;
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(this, MatchingActivity.class);
                    startActivity(intent2);
                    return;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_chat);

        ChatManager.getInstance().addActivity(this);
        MessageNotifier.getInstance().setContext((Context) this);

        // The extra wins over the stored preference only when the key is present in the intent.
        findSex = getIntent().hasExtra("find_sex") ? getIntent().getStringExtra("find_sex") : Prefs.getString("screenSex");
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is set here rather than in initViews, so it is refreshed after returning from
        // the matching or order screens.
        if (Prefs.getBoolean("matching")) {
            matchingButton.setText("缘分匹配中");
        } else {
            matchingButton.setText("开始");
        }
    }
}
