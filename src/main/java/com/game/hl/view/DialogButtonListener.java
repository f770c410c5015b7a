/*
 * Shared click handler for MessageDialog's three buttons: it forwards the click to the listener
 * set for the matching button, if any.
 */
package com.game.hl.view;

import android.view.View;

class DialogButtonListener implements View.OnClickListener {
    final MessageDialog dialog;

    DialogButtonListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(dialog.positiveButton)) {
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(v);
            }
        } else if (v.equals(dialog.negativeButton)) {
            if (dialog.negativeListener != null) {
                dialog.negativeListener.onClick(v);
            }
        } else if (v.equals(dialog.neutralButton)) {
            if (dialog.neutralListener != null) {
                dialog.neutralListener.onClick(v);
            }
        }
        // Runs for every click, so the dialog closes even when no listener is set.
        dialog.dismiss();
    }
}
