/*
 * Keeps a MesRadioGroup to a single checked button: on a change it raises ignoreCheckChange,
 * clears the previously checked id so that this uncheck does not re-enter the listener, lowers the
 * flag, and then records the changed button's id through setCheckedId.
 */
package com.game.hl.view.normal;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MesRadioGroup group;
    CheckedChangeListener(MesRadioGroup group) {
        this.group = group;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!group.ignoreCheckChange) {
            group.ignoreCheckChange = true;
            if (group.checkedId != -1) {
                group.setCheckedStateForView(group.checkedId, false);
            }
            group.ignoreCheckChange = false;
            int id = buttonView.getId();
            group.setCheckedId(id);
        }
    }
}
