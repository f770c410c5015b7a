/*
 * Click handler that returns the input bar to its active typing look. It hides the more,
 * expression and button panels and swaps in the normal emoticon icon. If the more panel is flagged
 * as shown, it also calls handleMore(null).
 */
package com.game.hl.activity;

import android.view.View;

import com.game.hl.R;

class InputBarResetListener implements View.OnClickListener {

	final ChatActivity activity;

	InputBarResetListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editTextLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
		activity.moreView.setVisibility(View.GONE);
		activity.emoticonsNormalIcon.setVisibility(View.VISIBLE);
		activity.emoticonsCheckedIcon.setVisibility(View.GONE);
		activity.expressionContainer.setVisibility(View.GONE);
		activity.buttonContainer.setVisibility(View.GONE);
		if (activity.moreShown) {
			activity.handleMore(null);
		}
	}
};
