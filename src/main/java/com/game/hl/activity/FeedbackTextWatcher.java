package com.game.hl.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caps feedback text at activity.maxLength and keeps the character counter current.
 */
class FeedbackTextWatcher implements TextWatcher {
	final FeedbackActivity activity;

	FeedbackTextWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	@Override
	public void afterTextChanged(Editable arg0) {
		int number = activity.maxLength - arg0.length();
		selectionStart = activity.feedbackEdit.getSelectionStart();
		selectionEnd = activity.feedbackEdit.getSelectionEnd();
		// Drop the last typed character once the text exceeds the limit
		if (lastText.length() > activity.maxLength) {
			// With the cursor at 121 and no selection, this removes index 120.
			arg0.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart - 1;
			// setText moves the cursor, so it is then placed where the removed text began.
			activity.feedbackEdit.setText(arg0);
			activity.feedbackEdit.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// onTextChanged runs before afterTextChanged, so lastText is set when the length check
		// reads it.
		lastText = arg0;
		activity.remindText.setText(activity.feedbackEdit.getText().toString()
				.length() + "/120");
	}
}
