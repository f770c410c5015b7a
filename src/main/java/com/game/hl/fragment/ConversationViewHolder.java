/*
 * Holds one conversation row's views in the row's tag, so recycled rows skip findViewById lookups.
 */
package com.game.hl.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ConversationViewHolder {
    TextView nameText;
    TextView statusText;
    TextView promptText;
    TextView timeText;
    ImageView photoImg;
    ImageView notifyImg;
    ImageView levelImg; // 等级

}
