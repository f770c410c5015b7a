/*
 * Lets the user edit a contact's remark name and extra remark text. onCreate reads "uid" from the
 * intent and loads the matching ChatContact row for the current user. initViews then pre-fills the
 * two fields from that row. The confirm button calls saveRemark, which checks the input and sends
 * an UpdateContactReq handled by RemarkNameCallback. The back button and the back key both finish
 * with result code 1, carrying the name held in contactRemark.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.game.hl.R;
import com.game.hl.core.ChatContact;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.UpdateContactResp;
import com.game.hl.entity.requestBean.UpdateContactReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.orm.query.Select;

/**
 * 修改联系人的备注名和备注信息
 *
 */
public class ServantRemarkNameAcitivty extends BaseActivity implements
        View.OnClickListener {
    private EditText nameEdit;
    private EditText moreEdit;
    private Button backButton;
    private Button sureButton;
    /**
     * Loaded once in onCreate and may be null when no row matches; every read in this class checks
     * for null first.
     */
    ChatContact contactRemark;
    private String uid;

    private void initViews() {
        backButton = (Button) findViewById(R.id.back_btn);
        sureButton = (Button) findViewById(R.id.remark_sure);
        nameEdit = (EditText) findViewById(R.id.remark_name_text);
        moreEdit = (EditText) findViewById(R.id.remark_more_text);
        // A missing contact or an empty stored value leaves the matching field empty.
        if (contactRemark != null) {
            if (contactRemark.getByname() != null
                    && !contactRemark.getByname().equals("")) {
                nameEdit.setText(contactRemark.getByname());
            }
            if (contactRemark.getRemark() != null
                    && !contactRemark.getRemark().equals("")) {
                moreEdit.setText(contactRemark.getRemark());
            }
        }

    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    // 保存备注修改内容
    public void saveRemark(String name, String more) {
        // Only the remark name is required; an empty extra remark is still sent.
        if (name != null && !name.equals("")) {
            // The "no change" toast needs both stored values to be non-empty and equal to the
            // input. For example, with stored byname "A" and an empty remark, submitting "A" and
            // "" still sends a request.
            if (contactRemark != null
                    && contactRemark.getByname() != null
                    && !contactRemark.getByname().equals("")
                    && contactRemark.getRemark() != null
                    && !contactRemark.getRemark().equals("")
                    && contactRemark.getByname().equals(name)
                    && contactRemark.getRemark().equals(more)) {
                CommonUtils.showToast(ServantRemarkNameAcitivty.this, "无任何修改");
            } else {
                // The progress HUD is shown before the send. RemarkNameCallback is given the
                // activity plus the submitted name and remark.
                showProgressHUD("");
                RequestHelper
                        .getInstance()
                        .send(this,
                                new UpdateContactReq(uid, name, more),
                                UpdateContactResp.class,
                                new RemarkNameCallback(this, name, more));
            }
        } else {
            CommonUtils.showToast(ServantRemarkNameAcitivty.this, "备注名不能为空");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            Intent intent = new Intent();
            // Returns the name held in contactRemark, not the text in the edit field, so unsaved
            // edits are not passed back.
            intent.putExtra("byname", contactRemark != null ? contactRemark.getByname() : null);
            setResult(1, intent);
            finish();
            break;

        case R.id.remark_sure:
            saveRemark(nameEdit.getText().toString(), moreEdit.getText()
                    .toString());
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_name_servant);
        uid = this.getIntent().getStringExtra("uid");
        MessageNotifier.getInstance().setContext((Context) this);
        // Matches on both the contact's userId and mineId, which must equal the logged-in user id
        // from Prefs. The same contact stored under another account is therefore not picked up.
        contactRemark = (ChatContact) new Select()
                .from(ChatContact.class)
                .where("userId = ?", uid)
                .and("mineId = ?",
                        Prefs.getString("user_id"))
                .executeSingle();
        // initViews must run after the query because it reads contactRemark. bindListeners needs
        // the buttons that initViews finds.
        initViews();
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // The back key returns the same result as the back button; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("byname", contactRemark != null ? contactRemark.getByname() : null);
            setResult(1, intent);
            finish();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

}
