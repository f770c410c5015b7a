/*
 * Resizes DateTimePicker's day wheel when the year wheel moves, so February gets 29 days in leap
 * years and 28 otherwise. Other months keep 31 or 30 days.
 */
package com.game.hl.view;

import com.game.hl.view.wheelview.NumericWheelAdapter;
import com.game.hl.view.wheelview.OnWheelChangedListener;
import com.game.hl.view.wheelview.WheelView;

import java.util.List;

class YearChangeListener implements OnWheelChangedListener {
    final DateTimePicker picker;
    final List longList;
    final List shortList;

    YearChangeListener(DateTimePicker picker, List longList, List shortList) {
        this.picker = picker;
        this.longList = longList;
        this.shortList = shortList;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the wheel index, so item 124 with startYear 1900 is 2024, a leap year. The
        // month comes from the 0-based month wheel, hence the added 1.
        int curYear_wheel = picker.startYear + newValue;
        if (longList.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
            picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortList.contains(String.valueOf(picker.monthWheel.getCurrentItem() + 1))) {
            picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if ((curYear_wheel % 4 == 0 && curYear_wheel % 100 != 0) || curYear_wheel % 400 == 0) {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
    }
}
