/*
 * Second item-click listener tied to RecordWealthUserActivity; onItemClick gets the parent, row
 * view, position and id, and leaves the list and activity unchanged.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.AdapterView;

class RecordWealthListItemClickListener implements AdapterView.OnItemClickListener {
    final RecordWealthUserActivity activity;

    RecordWealthListItemClickListener(RecordWealthUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
