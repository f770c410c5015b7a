/*
 * Caps the group message input at activity.maxLength characters and updates a typed-count label,
 * shown out of 100, on each edit.
 */
package com.game.hl.activity;

import android.text.Editable;
import android.text.TextWatcher;

class GroupSendTextWatcher implements TextWatcher  {
  final GroupSendMessageAvtivity activity;
  /**
   * Holds the text as of the latest onTextChanged. afterTextChanged compares its length with the
   * limit, so it relies on TextWatcher calling onTextChanged first.
   */
  private CharSequence lastText;
  private int selEnd;
  private int selStart;

  GroupSendTextWatcher(GroupSendMessageAvtivity groupSendMessageAvtivity) {
    this.activity = groupSendMessageAvtivity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    int remaining = activity.maxLength - editable.length();
    this.selStart = this.activity.messageEdit.getSelectionStart();
    this.selEnd = this.activity.messageEdit.getSelectionEnd();
    // Over the limit: drop the character just typed and put the cursor where it was removed
    if (lastText.length() > activity.maxLength) {
      editable.delete(this.selStart - 1, this.selEnd);
      int selection = this.selStart - 1;
      this.activity.messageEdit.setText(editable);
      this.activity.messageEdit.setSelection(selection);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    lastText = s;
    // The label is rebuilt from the edit field's current text, so 37 characters shows "37/100".
    activity.remindText.setText(activity.messageEdit.getText().toString().length() + "/100");
  }
}
