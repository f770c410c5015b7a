/*
 * Caps the evaluation text at activity.avatarRadius characters, trimming the just-typed character
 * when the text goes over. It also updates a count label shown out of 200.
 */
package com.game.hl.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ImpressTextWatcher implements TextWatcher {
  final ImpressEvaluationActivity activity;
  /**
   * Set in onTextChanged, which TextWatcher calls before afterTextChanged, so the limit check sees
   * the latest text.
   */
  private CharSequence lastText;
  private int selEnd;
  private int selStart;

  ImpressTextWatcher(ImpressEvaluationActivity impressEvaluationActivity) {
    this.activity = impressEvaluationActivity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    int remaining = this.activity.avatarRadius - editable.length();
    this.selStart = this.activity.contentEdit.getSelectionStart();
    this.selEnd = this.activity.contentEdit.getSelectionEnd();
    // Over the limit: drop the character just typed and put the cursor where it was removed
    if (this.lastText.length() > this.activity.avatarRadius) {
      editable.delete(this.selStart - 1, this.selEnd);
      int selection = this.selStart - 1;
      this.activity.contentEdit.setText(editable);
      this.activity.contentEdit.setSelection(selection);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    this.lastText = s;
    // The count comes from the edit field rather than the CharSequence passed in, so 150
    // characters shows "150/200".
    activity.remindText.setText(activity.contentEdit.getText().toString().length() + "/200");
  }
}
