/*
 * Click handler for one tag check box that keeps the activity's selected-tag counter and
 * tagChecked list in step, allowing at most three checked tags.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

/**
 * 标签选中的监听器
 */
class TagClickListener implements View.OnClickListener{

    final TagGridAdapter adapter;
    final int position;

    TagClickListener(TagGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CheckBox c = (CheckBox) v;
        // The box has already toggled when onClick runs, so isChecked() is the new state; at the
        // limit a fresh check is undone with a toast, while an uncheck still lowers the counter.
        if (adapter.activity.counter >= 3) {
            if (c.isChecked()) {
                c.setChecked(false);
                Toast.makeText(adapter.activity, "标签数量最多三种", Toast.LENGTH_SHORT).show();
            }else{
                adapter.activity.counter--;
            }
        } else {
            if (c.isChecked()){
                adapter.activity.counter++;
            }else
                adapter.activity.counter--;
        }
        // Runs after any undo so the stored flag matches the box, e.g. a rejected fourth tag is
        // stored as false.
        adapter.activity.tagChecked.set(position,c.isChecked());
    }
}
