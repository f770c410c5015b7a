// Stand-in for the IM SDK notification-click listener (kept in EMChatOptions).
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
    Intent onNotificationClick(EMMessage message);
}
