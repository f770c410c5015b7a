// Stand-in for the IM SDK entry point. init keeps the application context (for the new-message
// broadcast) and makes the SDK's file folders; "logged in" is the in-process server's client login.
package com.easemob.chat;

import android.content.Context;

import com.easemob.util.PathUtil;

public class EMChat {
    private static final EMChat instance = new EMChat();
    boolean debugMode;
    boolean autoLogin;
    boolean appInited;

    public static EMChat getInstance() { return instance; }

    public void init(Context context) {
        // Another application object is another process: the client listeners of the earlier one are gone.
        if (EMServer.context != null && EMServer.context != context.getApplicationContext())
            EMChatManager.getInstance().forgetListeners();
        EMServer.context = context.getApplicationContext();
        PathUtil.getInstance().initDirs(context);
    }

    public boolean isLoggedIn() { return EMServer.current != null; }

    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }

    public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }

    /** The app's UI is ready: the messages held since the login are handed over now. */
    public void setAppInited() {
        appInited = true;
        EMServer.handOver();
    }
}
