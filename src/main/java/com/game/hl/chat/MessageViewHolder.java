package com.game.hl.chat;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one message row. The timer runnables change progressBar, progressText and statusIcon
 * through this holder.
 */
public class MessageViewHolder {

    TextView nameText;
    TextView timeText;
    TextView contentText;
    ImageView avatar;
    ImageView statusIcon;
    ImageView readIcon;
    RelativeLayout contentLayout;
    TextView durationText;
    ListView messageList;
    ImageView voiceIcon;
    TextView progressText;
    ProgressBar progressBar;
    ImageView iv; // picture of an image row
    ImageView levelIcon;
    ImageView unreadVoiceIcon;
    TextView safeNotifyText;
    TextView ackText;
    TextView deliveredText;
}
