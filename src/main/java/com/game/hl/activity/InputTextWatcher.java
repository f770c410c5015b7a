/*
 * Keeps the chat screen's more and send buttons in step with the input text, acting only in
 * onTextChanged.
 */
package com.game.hl.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the chat input: with text the send button shows, without text the more button shows.
 */
class InputTextWatcher implements TextWatcher {
	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * Nothing is done before a change, because visibility depends only on the new text.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// TextUtils.isEmpty is true for null and zero-length text, so deleting the last character
		// shows the more button again.
		if (!TextUtils.isEmpty(s)) {
			activity.moreButton.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
		} else {
			activity.moreButton.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
