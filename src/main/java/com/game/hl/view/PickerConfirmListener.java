/*
 * Confirm-button handler for DateTimePicker. It builds the date string from the wheels' current
 * items, passes it to the listener, then dismisses the picker's dialog.
 */
package com.game.hl.view;

import android.view.View;

class PickerConfirmListener implements View.OnClickListener {
    final DateTimePicker picker;
    final OnValueSelectedListener listener;

    PickerConfirmListener(DateTimePicker picker, OnValueSelectedListener listener) {
        this.picker = picker;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onValueSelected(picker.getDateString());
        picker.dialog.dismiss();
    }
}
