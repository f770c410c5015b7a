/*
 * Resizes DateTimePicker's day wheel when the month wheel moves, choosing 31, 30, 29 or 28 days
 * from the new month and the year wheel's year.
 */
package com.game.hl.view;

import com.game.hl.view.wheelview.NumericWheelAdapter;
import com.game.hl.view.wheelview.OnWheelChangedListener;
import com.game.hl.view.wheelview.WheelView;

import java.util.List;

class MonthChangeListener implements OnWheelChangedListener {
    final DateTimePicker picker;
    final List longList;
    final List shortList;

    MonthChangeListener(DateTimePicker picker, List longList, List shortList) {
        this.picker = picker;
        this.longList = longList;
        this.shortList = shortList;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the 0-based item, so item 1 is February. With the year wheel on 2024 the day
        // wheel gets 1 to 29; on 1900 it gets 1 to 28.
        int selectMonth = newValue + 1;
        if (longList.contains(String.valueOf(selectMonth))) {
            picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortList.contains(String.valueOf(selectMonth))) {
            picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // The year comes from the year wheel's item plus startYear, since this listener is
            // told only the month.
            if (((picker.yearWheel.getCurrentItem() + picker.startYear) % 4 == 0 && (picker.yearWheel.getCurrentItem() + picker.startYear) % 100 != 0)
                    || (picker.yearWheel.getCurrentItem() + picker.startYear) % 400 == 0)
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
    }
}
