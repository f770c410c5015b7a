/*
 * Opens the full-size image screen when a chat image is tapped. If the local file exists it is
 * passed as a file Uri; otherwise the message's secret and remote path are passed so the viewer
 * can fetch the image. For a received, not yet acked, one-to-one message it also sends a read
 * acknowledgement and marks the message acked before starting the viewer.
 */
package com.game.hl.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.ImageMessageBody;
import com.game.hl.activity.ShowBigImageActivity;

import java.io.File;

class ImageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final String localPath;
    final EMMessage message;
    final String remotePath;

    ImageClickListener(MessageAdapter adapter, String localPath, EMMessage message,
                       String remotePath) {
        this.adapter = adapter;
        this.localPath = localPath;
        this.message = message;
        this.remotePath = remotePath;
    }

    @Override
    public void onClick(View v) {
        System.err.println("image view on click");
        Intent intent = new Intent(adapter.activity, ShowBigImageActivity.class);
        File file = new File(localPath);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra("uri", uri);
            System.err.println("here need to check why download everytime");
        } else {
            intent.putExtra("secret",
                    ((ImageMessageBody) message.getBody()).getSecret());
            intent.putExtra("remotepath", remotePath);
        }
        // Group chats are left out. If the ack throws, the error is only printed: the viewer still
        // opens and isAcked stays false, so the next tap tries the ack again.
        if (message != null
                && message.direct == Direct.RECEIVE
                && !message.isAcked
                && message.getChatType() != ChatType.GroupChat) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(),
                        message.getMsgId());
                message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.activity.startActivity(intent);
    }
}
