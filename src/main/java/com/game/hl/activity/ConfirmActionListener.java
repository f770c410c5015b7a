package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Confirm button of the user contact list's delete prompt; the joined contact ids are fixed when
 * the prompt is built.
 */
class ConfirmActionListener implements View.OnClickListener {
    final UserLinkmanActivity activity;
    final String contactId;
    final PromptDialog dialog;

    ConfirmActionListener(UserLinkmanActivity owner, String userId, PromptDialog d) {
        activity = owner;
        contactId = userId;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // The delete starts before the prompt closes.
        activity.deleteContact(contactId);
        dialog.dismiss();
    }
}
