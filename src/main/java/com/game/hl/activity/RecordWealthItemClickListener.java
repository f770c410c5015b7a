/*
 * Item-click listener tied to RecordWealthUserActivity; onItemClick receives the clicked row's
 * position and id, and changes nothing in the list or the activity.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.AdapterView;

class RecordWealthItemClickListener implements AdapterView.OnItemClickListener {
    final RecordWealthUserActivity activity;

    RecordWealthItemClickListener(RecordWealthUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
    }
}
