package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

/**
 * Confirm button of the delete prompt of either contact list; the contact id is fixed when the
 * prompt is built.
 */
class DeleteConfirmListener implements View.OnClickListener {
    final BaseActivity activity;
    final String contactId;
    final PromptDialog dialog;

    DeleteConfirmListener(BaseActivity owner, String userId, PromptDialog d) {
        activity = owner;
        contactId = userId;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        // The delete starts before the prompt closes.
        if (activity instanceof UserLinkmanActivity) {
            ((UserLinkmanActivity) activity).deleteContact(contactId);
        } else {
            ((ServantLinkmanActivity) activity).deleteContact(contactId);
        }
        dialog.dismiss();
    }
}
