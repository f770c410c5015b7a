/*
 * Completes chat login for a returning user. On success it queues ShowUserInfoTask on the UI
 * thread, then opens MainActivity and finishes the splash. On error it logs and queues
 * ReturnToSplashTask.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.util.Log;

import com.easemob.EMCallBack;

class ReturningUserChatLoginCallback implements EMCallBack{
    final ConfigNavigateTask parent;

    ReturningUserChatLoginCallback(ConfigNavigateTask task) {
        parent=task;
    }

    @Override
    public void onSuccess() {
        // When called off the UI thread, runOnUiThread only queues the task, so it may run after
        // the startActivity and finish calls below.
        parent.parent.activity.runOnUiThread(new ShowUserInfoTask(this));
        Intent intent = new Intent(parent.parent.activity, MainActivity.class);
        parent.parent.activity.startActivity(intent);
        parent.parent.activity.finish();
    }
    @Override
    public void onError(int i, String s) {
        Log.i("initTalk", "error" + s);
        parent.parent.activity.runOnUiThread(new ReturnToSplashTask(this));
    }
    @Override
    public void onProgress(int i, String s) {

    }
}
