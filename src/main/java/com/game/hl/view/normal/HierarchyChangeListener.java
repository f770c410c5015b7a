/*
 * Watches children being added to or removed from a MesRadioGroup so its radio buttons report to
 * the group's shared checked-change listener. A RadioButton child is wired directly. A nested
 * ViewGroup child contributes only the first RadioButton that the group finds in it. Removal
 * clears the listener on those same buttons, and both events are then forwarded to
 * passThroughListener when one is set.
 */
package com.game.hl.view.normal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {

    /**
     * Optional listener that receives every add and remove after this class's own handling,
     * including events whose parent is not the group.
     */
    ViewGroup.OnHierarchyChangeListener passThroughListener;
    final MesRadioGroup group;

    HierarchyChangeListener(MesRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            int id = child.getId();
            // A button without an id gets its hashCode as id, because the group records the
            // selection by view id in setCheckedId.
            if (id == View.NO_ID) {
                child.setId(child.hashCode());
            }
            ((RadioButton) child).setOnCheckedChangeListener(group.checkedChangeListener);
        } else if (parent == group && child instanceof ViewGroup) {
            // Only the first radio button in a wrapper is wired; a wrapper without one is skipped.
            RadioButton child2 = group.findFirstRadioButton((ViewGroup) child);
            if (child2 != null) {
                int id = child2.getId();
                if (id == View.NO_ID) {
                    child2.setId(child2.hashCode());
                }
                child2.setOnCheckedChangeListener(group.checkedChangeListener);
            }

        }

        if (passThroughListener != null)
            passThroughListener.onChildViewAdded(parent, child);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Clearing the listener stops a removed button from changing the group's checked id.
        if (parent == group && child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        } else if (parent == group && child instanceof ViewGroup) {
            RadioButton child2 = group.findFirstRadioButton((ViewGroup) child);
            if (child2 != null) {
                child2.setOnCheckedChangeListener(null);
            }
        }

        if (passThroughListener != null)
            passThroughListener.onChildViewRemoved(parent, child);
    }
}
