/*
 * Enforces a limit of three checked tags as each tag box is clicked. It keeps the activity's
 * selectedIndex count and tagStates list in step with the box.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class LabelCheckListener implements View.OnClickListener{
    final LabelGridAdapter adapter;
    final int position;

    LabelCheckListener(LabelGridAdapter labelGridAdapter,int position) {
        adapter=labelGridAdapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // By the time onClick runs, the CheckBox has already toggled, so isChecked gives the new
        // state.
        CheckBox cBox = (CheckBox) v;
        // At a count of three, a fresh check is undone with a toast. For example, a fourth tap
        // leaves the count at 3 and stores false, while unchecking still lowers the count.
        if (adapter.activity.selectedIndex >= 3) {
            if (cBox.isChecked()) {
                cBox.setChecked(false);
                Toast.makeText(adapter.activity, "标签数量最多三种", Toast.LENGTH_SHORT).show();
            } else {
                adapter.activity.selectedIndex--;
            }
        } else {
            if (cBox.isChecked()) {
                adapter.activity.selectedIndex++;
            } else {
                adapter.activity.selectedIndex--;
            }
        }
        // The state is read after any revert above, so tagStates matches what the box shows.
        adapter.activity.tagStates.set(position, cBox.isChecked());
    }
}
