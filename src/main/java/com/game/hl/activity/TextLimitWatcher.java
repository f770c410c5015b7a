package com.game.hl.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 检测输入字数是否超过限制 */
class TextLimitWatcher implements TextWatcher {

	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	final AppraiseActivity activity;

	TextLimitWatcher(AppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int number = activity.textLimit - s.length();
		selectionStart = activity.appraiseText.getSelectionStart();
		selectionEnd = activity.appraiseText.getSelectionEnd();
		// onTextChanged runs before this and sets lastText. Past textLimit, the character before
		// the cursor and any selection are removed, then setText re-enters this watcher and the
		// cursor is placed where the removed text began.
		if (lastText.length() > activity.textLimit) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart - 1;
			activity.appraiseText.setText(s);
			activity.appraiseText.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
		activity.wordRemind.setText(activity.appraiseText.getText().toString()
				.length() + "/20");
	}
}
