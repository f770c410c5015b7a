/*
 * Row tap on a contact list item. Only in edit mode does it toggle the row's selection in
 * checkedStates and on the checkbox and notify the activity; outside edit mode it does nothing.
 */
package com.game.hl.activity;

import android.view.View;

class RowClickListener implements View.OnClickListener {

    final ContactAdapter adapter;

    final ContactViewHolder holder;

    final int position;

    RowClickListener(ContactAdapter owner, ContactViewHolder h, int pos) {
        adapter = owner;
        holder = h;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        if (adapter.activity.editMode) {
            // Unlike the checkbox's own click, the box has not toggled yet, so its current state
            // is flipped by hand.
            if (holder.checkBox.isChecked()) {
                adapter.checkedStates.set(position, false);
                holder.checkBox.setChecked(false);
                adapter.activity.onItemUnchecked();
            } else {
                adapter.checkedStates.set(position, true);
                holder.checkBox.setChecked(true);
                adapter.activity.onItemChecked();
            }
        }
    }
}
