/*
 * Receives picker text; PickerConfirmListener passes it DateTimePicker's built date string.
 */
package com.game.hl.view;

public interface OnValueSelectedListener {

    void onValueSelected(String selectedText);
}
