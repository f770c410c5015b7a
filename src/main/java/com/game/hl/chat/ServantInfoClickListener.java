/*
 * On tap, opens LookServantInfoActivity for result with request code 1010, passing the uid and
 * fromchat "2" as extras, unless the filter below rejects the contact.
 */
package com.game.hl.chat;

import android.content.Intent;
import android.view.View;

import com.game.hl.activity.LookServantInfoActivity;
import com.game.hl.core.ChatContact;
import com.game.hl.messaging.UserData;

 class ServantInfoClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final ChatContact user;
    final String uid;
    final int source;

    ServantInfoClickListener(com.game.hl.chat.MessageAdapter adapter, ChatContact user, String uid, int source) {
        this.adapter = adapter;
        this.user = user;
        this.uid = uid;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        // Every check must pass: the chat user type is not "2", uid is not "1", the user is not
        // UserData's service account, and source is none of 1, 2, 3, 4, 6 or 7. With the other
        // checks passing, source 5 opens the screen and source 6 does nothing.
        if (!this.user.getChatUserType().equals("2") && !this.uid.equals("1") && !this.user.getUserId().equals(UserData.getInstance().serviceAccount) && this.source != 1
                && this.source != 2 && this.source != 3 && this.source != 4
                && this.source != 7 && this.source != 6) {
            Intent intent = new Intent(this.adapter.activity, LookServantInfoActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("fromchat", "2");
            this.adapter.activity.startActivityForResult(intent, 1010);
        }
    }
}
