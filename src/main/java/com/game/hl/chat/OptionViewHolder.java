/*
 * Caches the option button of one row; stored as that row's tag.
 */
package com.game.hl.chat;

import android.widget.Button;

class OptionViewHolder {
    final IssueOptionAdapter adapter;
    Button button;

    OptionViewHolder(IssueOptionAdapter issueoptionadapter) {
        adapter = issueoptionadapter;
    }
}
