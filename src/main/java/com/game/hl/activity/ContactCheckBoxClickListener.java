/*
 * Click on a contact row's checkbox, which is visible only in edit mode.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.CheckBox;

class ContactCheckBoxClickListener implements View.OnClickListener {

    final ContactAdapter adapter;

    final int position;

    ContactCheckBoxClickListener(ContactAdapter owner, int pos) {
        adapter = owner;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        CheckBox box = (CheckBox) view;
        // By the time onClick runs, the box has already toggled itself, so its new state is copied
        // into checkedStates and reported to the activity.
        if (box.isChecked()) {
            adapter.checkedStates.set(position, true);
            adapter.activity.onItemChecked();
        } else {
            adapter.checkedStates.set(position, false);
            adapter.activity.onItemUnchecked();
        }
    }
}
