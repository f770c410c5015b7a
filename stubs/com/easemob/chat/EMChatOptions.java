// Stand-in for the IM SDK chat options: the settings are kept and can be read back.
package com.easemob.chat;

public class EMChatOptions {
    /**
     * Only stored and read back in this stub; in the SDK its new-message notifier consults these
     * flags and listeners for sound, vibration and notifications.
     */
    boolean noticeBySound = true;
    boolean noticedByVibrate = true;
    boolean notifyBySoundAndVibrate = true;
    boolean useSpeaker = true;
    boolean showNotificationInBackground = true;
    OnMessageNotifyListener notifyListener;
    OnNotificationClickListener notificationClickListener;

    public void setNoticeBySound(boolean value) { noticeBySound = value; }
    public boolean getNoticedBySound() { return noticeBySound; }
    public void setNoticedByVibrate(boolean value) { noticedByVibrate = value; }
    public boolean getNoticedByVibrate() { return noticedByVibrate; }
    public void setNotifyBySoundAndVibrate(boolean value) { notifyBySoundAndVibrate = value; }
    public boolean getNotificationEnable() { return notifyBySoundAndVibrate; }
    public void setUseSpeaker(boolean value) { useSpeaker = value; }
    public boolean getUseSpeaker() { return useSpeaker; }
    public void setShowNotificationInBackgroud(boolean value) { showNotificationInBackground = value; }
    public boolean getShowNotificationInBackgroud() { return showNotificationInBackground; }
    public void setNotifyText(OnMessageNotifyListener listener) { notifyListener = listener; }
    public OnMessageNotifyListener getNotifyText() { return notifyListener; }
    public void setOnNotificationClickListener(OnNotificationClickListener listener) { notificationClickListener = listener; }
    public OnNotificationClickListener getOnNotificationClickListener() { return notificationClickListener; }
}
