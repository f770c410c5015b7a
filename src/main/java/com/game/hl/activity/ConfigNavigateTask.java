/*
 * Picks the screen to open after config loads. Sessions whose new flag is null, empty or "1" go to
 * VideoShowActivity and close the splash. Any other value starts a chat login via login2 and lets
 * ReturningUserChatLoginCallback continue.
 */
package com.game.hl.activity;

import android.content.Intent;

import com.game.hl.core.UserSession;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.utils.AuthHelper;

class ConfigNavigateTask implements Runnable{
    final ConfigCallback parent;

    ConfigNavigateTask(ConfigCallback callback) {
        parent=callback;
    }

    @Override
    public void run() {
        // The progress HUD is closed before either route is taken.
        parent.activity.dissmisProgressHUD();
        // equals is called on the literal, so a null flag reaches the null check instead of
        // throwing.
        if ("".equals(UserSession.getInstance().getNew()) || UserSession.getInstance().getNew() == null) {
            Intent intent = new Intent(parent.activity, VideoShowActivity.class);
            parent.activity.startActivity(intent);
            parent.activity.finish();
        } else {
            if (UserSession.getInstance().getNew().equals("1")) {
                Intent intent = new Intent(parent.activity, VideoShowActivity.class);
                parent.activity.startActivity(intent);
                parent.activity.finish();

            } else {
                // AuthHelper.prepare runs before login2 starts.
                AuthHelper.prepare();
                MessageNotifier.getInstance().login2(new ReturningUserChatLoginCallback(this));
            }
        }
    }
}
