/*
 * Ends the splash after a chat login. On success it opens MainActivity as the root of a cleared
 * task and finishes the splash; on error it logs the message and shows the network error.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;

class SplashLoginCallback implements EMCallBack{
    final SplashActivity activity;

    SplashLoginCallback(SplashActivity splashActivity) {
        activity=splashActivity;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(activity, MainActivity.class);
        // Clearing the task means Back cannot lead to the splash again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(int i, String s) {
        Log.i("initTalk", "error"+s);
        activity.showNetworkError();
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
