package com.game.hl.activity;

import android.view.View;

/**
 * Close button that finishes the user agreement screen.
 */
class UserAgreementCloseListener implements View.OnClickListener{
    final UserAgreementActivity activity;

    UserAgreementCloseListener(UserAgreementActivity userAgreementActivity){
        this.activity=userAgreementActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
