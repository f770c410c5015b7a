/*
 * Click handler for a chat image thumbnail that opens ShowBigImageActivity, passing the local file
 * URI when that file exists and the remote path otherwise.
 */
package com.game.hl.image;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.io.File;

class ImageClickListener implements View.OnClickListener {
    final ImageLoadTask cb;

    ImageClickListener(final ImageLoadTask cb) {
        this.cb = cb;
    }

    @Override
    public void onClick(View v) {
        // The paths are only set once decodeImage has run, and this listener is attached after
        // that.
        if (cb.thumbnailPath != null) {
            Intent intent = new Intent(cb.activity, com.game.hl.activity.ShowBigImageActivity.class);
            File file = new File(cb.localPath);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                intent.putExtra("uri", uri);
            } else {

                intent.putExtra("remotepath", cb.remotePath);
            }
            if (cb.message.getChatType() != EMMessage.ChatType.Chat) {
            }
            // isAcked is set before the server call, so a failed ack is only printed, is not
            // retried on later clicks, and the viewer still opens.
            if (cb.message != null && cb.message.direct == EMMessage.Direct.RECEIVE && !cb.message.isAcked) {
                cb.message.isAcked = true;
                try {
                    EMChatManager.getInstance().ackMessageRead(cb.message.getFrom(), cb.message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            cb.activity.startActivity(intent);
        }
    }
}
