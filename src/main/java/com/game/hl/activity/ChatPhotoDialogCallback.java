/*
 * Both choices of the photo prompt set the chat session's flag to "0", save it and clear
 * guideShown. Only onSure then opens PhotoListActivity for chatUserId under the "uid" extra.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.popup.ChatLookInfoListener;

class ChatPhotoDialogCallback implements ChatLookInfoListener {
     final ChatActivity activity;
    ChatPhotoDialogCallback(ChatActivity activity) {
         this.activity = activity;
    }
    public void onSure()
    {
        activity.chatSession.setFlag("0");
        // save is called after setFlag so that the changed flag is what gets written.
        activity.chatSession.save();
        activity.guideShown = false;
        Intent i = new Intent(BaseActivity.mContext, PhotoListActivity.class);
        i.putExtra("uid", activity.chatUserId);
        activity.startActivity(i);
    }
    public void onAwhile()
    {
        activity.chatSession.setFlag("0");
        activity.chatSession.save();
        activity.guideShown = false;
    }
}
