package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Confirm button of the save prompt: sends the edited nickname and the birthday shown.
 */
class NicknameSubmitListener implements View.OnClickListener {
    final UserInfoActivity activity;

    final PromptDialog dialog;

    NicknameSubmitListener(UserInfoActivity owner, PromptDialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.saveUserInfo(activity.nameEdit.getText().toString(),
                activity.birthText.getText().toString());
    }
}
