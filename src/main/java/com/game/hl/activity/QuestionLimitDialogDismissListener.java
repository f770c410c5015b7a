/*
 * Click handler that only dismisses the prompt dialog it was built with.
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.view.normal.PromptDialog;

class QuestionLimitDialogDismissListener implements View.OnClickListener {
         final ChatActivity activity;
             final PromptDialog dialog;
    QuestionLimitDialogDismissListener(ChatActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
