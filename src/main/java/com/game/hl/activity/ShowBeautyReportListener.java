/*
 * Handles the confirm button of a report prompt. It dismisses the dialog and shows a short toast,
 * and takes no other action.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.Toast;

import com.game.hl.view.normal.PromptDialog;

class ShowBeautyReportListener implements View.OnClickListener {
    final ShowBeautyActivity activity;
    final PromptDialog dialog;

    ShowBeautyReportListener(ShowBeautyActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "\u4e3e\u62a5\u6210\u529f", 0).show();
    }
}
