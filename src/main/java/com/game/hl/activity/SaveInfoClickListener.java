/*
 * Confirm button of the save prompt. It closes the prompt, then submits the edited name and
 * location with the session's current online status, so the status is sent again unchanged.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.core.UserSession;
import com.game.hl.view.normal.PromptDialog;

class SaveInfoClickListener implements View.OnClickListener {
    final ServantInfoActivity activity;

    final PromptDialog dialog;

    SaveInfoClickListener(ServantInfoActivity owner, PromptDialog d) {
        activity = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.updateUserInfo(activity.nameEdit.getText().toString(),
                activity.locationEdit.getText().toString(),
                UserSession.getInstance().getOnlineStatus());
    }
}
