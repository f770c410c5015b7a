/*
 * Checks a password change locally and, only if every check passes, sends the new password to the
 * server. changePassword runs its checks in a fixed order and stops at the first failure with a
 * toast, so each attempt shows one message. The request result is handled by
 * ChangePwResultListener, which also receives the new password. The screen closes from the back
 * button or from a swipe on the sliding layout.
 */
package com.game.hl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.ModifyPwdResp;
import com.game.hl.entity.requestBean.ModifyPwdReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.game.hl.view.SildingFinishLinearLayout;

public class ChangePWActivity extends BaseActivity implements View.OnClickListener {
    Button backButton;
    Button sureButton;
    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText surePasswordEdit;

    private void initViews() {
        backButton = (Button) findViewById(R.id.back_btn);
        sureButton = (Button) findViewById(R.id.me_sure);
        oldPasswordEdit = (EditText) findViewById(R.id.change_password_old);
        newPasswordEdit = (EditText) findViewById(R.id.change_password_new);
        surePasswordEdit = (EditText) findViewById(R.id.change_password_sure);

        // The layout is set as its own touch view, so a swipe anywhere on it is reported to
        // ChangePwBackListener.
        SildingFinishLinearLayout sildingFinishLayout = (SildingFinishLinearLayout) this.findViewById(R.id.sildingFinishLayout);
        sildingFinishLayout.setOnSildingFinishListener(new ChangePwBackListener(this));
        sildingFinishLayout.setTouchView(sildingFinishLayout);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * 修改密码的事件
     */
    public void changePassword(String oldpwd, String newPwd,
            String ensuerPassword) {
        // Format checks run before any comparison, so an old password that fails isValidPassword
        // gets the old-password error without being compared with the stored one.
        if (!CommonUtils.isValidPassword(oldpwd)) {
            CommonUtils.showToastRes(ChangePWActivity.this,R.string.err_oldpwd);
            return;
        }
        if (!CommonUtils.isValidPassword(newPwd)) {
            CommonUtils.showToastRes(ChangePWActivity.this, R.string.err_pwd);
            return;
        }
        if (!CommonUtils.isValidPassword(ensuerPassword)) {
            CommonUtils.showToastRes(ChangePWActivity.this, R.string.err_pwd);
            return;
        }
        // The old password is compared with the value saved in Prefs under the key "password", not
        // checked by the server; no request is made when they differ.
        if (!oldpwd.equals(Prefs.getString("password"))) {
            CommonUtils.showToast(this, "原密码错误");
            return;
        }
        // New and confirm fields must be exactly equal; both have already passed the format check
        // above.
        if (!newPwd.equals(ensuerPassword)) {
            CommonUtils.showToast(this, "新密码输入不一致");
            return;
        }

        showProgressHUD("");
        // Only the new password goes into the request; the old one is never sent.
        RequestHelper.getInstance().send(this, new ModifyPwdReq(newPwd),
                ModifyPwdResp.class, new ChangePwResultListener(this, newPwd));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.back_btn:
            this.finish();
            break;

        case R.id.me_sure:
            // Field text is passed untrimmed, so the equals comparisons in changePassword see any
            // leading or trailing spaces.
            changePassword(oldPasswordEdit.getText().toString(),
                    newPasswordEdit.getText().toString(),
                    surePasswordEdit.getText().toString());
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeps);
        MessageNotifier.getInstance().setContext(this);
        initViews();
        bindListeners();
    }

}
