package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Confirm button of the delete prompt; the contact id is fixed when the prompt is built.
 */
class DeleteConfirmListener implements View.OnClickListener {
    final ServantLinkmanActivity activity;
    final String contactId;
    final PromptDialog dialog;

    DeleteConfirmListener(ServantLinkmanActivity owner, String userId, PromptDialog d) {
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
