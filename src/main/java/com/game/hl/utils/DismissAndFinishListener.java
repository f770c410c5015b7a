/*
 * A click listener that closes a prompt dialog and then finishes the screen behind it.
 */
package com.game.hl.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.game.hl.view.normal.PromptDialog;

 final class DismissAndFinishListener implements View.OnClickListener
{
    final PromptDialog dialog;
    final Context context;

    DismissAndFinishListener(PromptDialog dialog, Context context)
    {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is dismissed before the finish; context must be an Activity, or the cast
        // below throws.
        dialog.dismiss();
        ((Activity)context).finish();
    }
}
