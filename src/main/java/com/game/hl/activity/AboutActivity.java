/*
 * Shows the app's version name on an about screen and lets the user leave through a back button, a
 * sliding-finish layout, or the system back key; the back key also plays a slide-to-the-right exit
 * animation.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.core.RequestHelper;
import com.game.hl.messaging.UserData;
import com.game.hl.view.SildingFinishLayout;

public class AboutActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 as the enter animation and the slide-right-out resource as the exit makes the
        // closing screen slide right; it runs after super so it applies to the finish just
        // triggered.
        this.overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    protected void onCreate(Bundle arg1) {
        super.onCreate(arg1);
        getWindow().addFlags(0x280000);
        this.setContentView(R.layout.activity_about);
        MessageNotifier.getInstance().setContext(((Context) this));
        Button backButton = (Button) this.findViewById(R.id.back_btn);
        TextView about_versionName = (TextView) this.findViewById(R.id.about_versionName);
        String versionName = RequestHelper.getInstance().getVersionName(this);
        UserData.getInstance();
        // The label is the fixed prefix followed by whatever string RequestHelper returns, e.g. a
        // version of 2.1 shows the prefix then 2.1.
        about_versionName.setText("版本号: " + versionName);
        backButton.setOnClickListener(new FinishClickListener(this));
        SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) this.findViewById(R.id.sildingFinishLayout);
        mSildingFinishLayout.setOnSildingFinishListener(new AboutBackListener(this));
        mSildingFinishLayout.setTouchView(mSildingFinishLayout);
    }
}
