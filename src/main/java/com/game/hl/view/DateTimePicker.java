/*
 * Shows a date, month, time or date-time picker in a MessageDialog and reports the choice as text.
 * The constructor seeds year, month and day from a dashed date string or from today, and hour and
 * minute from now. showDatePicker builds the dialog for pickerType and binds a WheelView for each
 * wheel its layout contains. On confirm, PickerConfirmListener calls getDateString, which reads
 * the visible wheels back into the fields. YearChangeListener and MonthChangeListener keep the day
 * wheel's range matching the chosen month and year.
 */
package com.game.hl.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.game.hl.R;
import com.game.hl.view.wheelview.NumericWheelAdapter;
import com.game.hl.view.wheelview.OnWheelChangedListener;
import com.game.hl.view.wheelview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateTimePicker {

    MessageDialog dialog;
    /**
     * Wheel index plus startYear gives the year in getDateString, bindWheels and both change
     * listeners.
     */
    int startYear = 1900;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    Context context;
    private Calendar calendar;
    private int year;
    private int month;
    private int day;
    private int week;
    private int hour;
    private int minute;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private int endYear = 2050;
    /**
     * Values 0 and 1 use the date layout, with the day wheel hidden for 1. Value 2 uses the time
     * layout and 3 the date-time layout. Any other value adds no wheels.
     */
    private int pickerType = 0;

    public DateTimePicker(Context context, int pickerType, String dateString) {
        this.context = context;
        calendar = Calendar.getInstance();
        // The string needs at least three dash-separated numbers. "1990-05-12" gives year 1990,
        // month 4 (Calendar months start at 0) and day 12. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-numbers throw NumberFormatException.
        if (dateString != null && !dateString.equals("")) {
            String[] array = dateString.split("-");
            year = Integer.parseInt(array[0]);
            month = Integer.parseInt(array[1]) - 1;
            day = Integer.parseInt(array[2]);
            week = calendar.get(Calendar.WEEK_OF_YEAR);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            week = calendar.get(Calendar.WEEK_OF_YEAR);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }
        this.pickerType = pickerType;
    }

    final String getDateString() {
        // Only visible wheels contribute, and each read also overwrites the matching field. Year
        // item 90, month item 4, day item 11, hour 8 and minute 7 give "1990-05-12 08:07". With
        // the day wheel hidden, the year and month alone give "1990-05".
        StringBuffer strBuffer = new StringBuffer();
        if (yearWheel != null && yearWheel.getVisibility() == View.VISIBLE) {
            year = yearWheel.getCurrentItem() + startYear;
            strBuffer.append(year).append("-");
        }
        if (monthWheel != null && monthWheel.getVisibility() == View.VISIBLE) {
            month = monthWheel.getCurrentItem();
            // Month is held 0-based, so item 4 is May and is padded to "05".
            if (month + 1 < 10) {
                strBuffer.append("0" + (month + 1));
            } else {
                strBuffer.append(month + 1);
            }
        }
        if (dayWheel != null && dayWheel.getVisibility() == View.VISIBLE) {
            day = dayWheel.getCurrentItem() + 1;

            if (day < 10) {
                strBuffer.append("-").append("0" + day);
            } else {
                strBuffer.append("-").append(day);
            }
        }
        if (hourWheel != null && hourWheel.getVisibility() == View.VISIBLE) {
            hour = hourWheel.getCurrentItem();
            if (hour < 10) {
                strBuffer.append(" ").append("0" + hour).append(":");
            } else {
                strBuffer.append(" ").append(hour).append(":");
            }
        }
        if (minuteWheel != null && minuteWheel.getVisibility() == View.VISIBLE) {
            minute = minuteWheel.getCurrentItem();
            strBuffer.append(String.format("%02d", minute));
        }
        return strBuffer.toString();
    }

    private void showPicker(android.view.View.OnClickListener positiveListener) {

        dialog = new MessageDialog(context);
        dialog.setIcon(0);
        if (pickerType == 0) {
            dialog.setTitleText(context.getResources().getString(R.string.of_picker_setdate));
            dialog.setContentLayout(R.layout.of_picker_date);
        } else if (pickerType == 1) {
            dialog.setTitleText(context.getResources().getString(R.string.of_picker_setdate));
            dialog.setContentLayout(R.layout.of_picker_date);
            // The day wheel is only hidden, so bindWheels still binds it, but getDateString skips
            // it because it is not visible.
            dialog.findViewById(R.id.day).setVisibility(View.GONE);
        } else if (pickerType == 2) {
            dialog.setTitleText(context.getResources().getString(R.string.of_picker_settime));
            dialog.setContentLayout(R.layout.of_picker_time);
        } else if (pickerType == 3) {
            dialog.setTitleText(context.getResources().getString(R.string.of_picker_settime));
            dialog.setContentLayout(R.layout.of_picker_datetime);
        }
        // A null label hides the negative button.
        dialog.setNegativeText(null);
        dialog.setPositiveListener(positiveListener);
        // Must follow setContentLayout, because the wheels are found by id in the layout it added.
        bindWheels(dialog);
        dialog.show();
    }

    public void bindWheels(Dialog dialog2) {

        // Month numbers as text: the first list holds 31-day months and the second 30-day months.
        // The remaining month gets 29 or 28 days by the leap rule below.
        String[] longStr = {"1", "3", "5", "7", "8", "10", "12"};
        String[] shortStr = {"4", "6", "9", "11"};
        final List longList = Arrays.asList(longStr);
        final List shortList = Arrays.asList(shortStr);

        yearWheel = ((WheelView) dialog2.findViewById(R.id.year));
        if (yearWheel != null) {
            yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
            yearWheel.setCyclic(true);
            yearWheel.setLabel("年");
            // The wheel is positioned by index, so year 1990 selects item 90.
            yearWheel.setCurrentItem(year - startYear);
        }
        monthWheel = ((WheelView) dialog2.findViewById(R.id.month));
        if (monthWheel != null) {
            monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
            monthWheel.setCyclic(true);
            monthWheel.setLabel("月");
            monthWheel.setCurrentItem(month);
        }
        dayWheel = ((WheelView) dialog2.findViewById(R.id.day));
        if (dayWheel != null) {
            dayWheel.setCyclic(true);
            if (longList.contains(String.valueOf(month + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
            } else if (shortList.contains(String.valueOf(month + 1))) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            } else {
                // A year divisible by 4 but not by 100, or divisible by 400, is a leap year. So
                // 2000 and 2024 get 29 days, while 1900 and 2023 get 28.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                } else {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
            dayWheel.setLabel("日");
            // Days are 1-based and items 0-based, so day 12 is item 11.
            dayWheel.setCurrentItem(day - 1);
        }
        hourWheel = ((WheelView) dialog2.findViewById(R.id.hour));
        if (hourWheel != null) {
            hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
            hourWheel.setCyclic(true);
            hourWheel.setLabel("时");
            hourWheel.setCurrentItem(hour);
        }
        minuteWheel = ((WheelView) dialog2.findViewById(R.id.mins));
        if (minuteWheel != null) {
            minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
            minuteWheel.setCyclic(true);
            minuteWheel.setLabel("分");
            minuteWheel.setCurrentItem(minute);
        }

        // Both listeners rebuild the day wheel's range on change. They read dayWheel, yearWheel
        // and monthWheel without null checks, so a layout with a year or month wheel needs all
        // three.
        OnWheelChangedListener wheelListener_year = new YearChangeListener(this, longList, shortList);
        OnWheelChangedListener wheelListener_month = new MonthChangeListener(this, longList, shortList);

        if (yearWheel != null) {
            yearWheel.addChangedListener(wheelListener_year);
        }
        if (monthWheel != null) {
            monthWheel.addChangedListener(wheelListener_month);
        }
    }

    public void showDatePicker(OnValueSelectedListener listener) {
        showPicker(new PickerConfirmListener(this, listener));
    }

    /**
     * Change callback of UserInfoActivity: a picked date goes to onDateTimeChanged, a picked time
     * (picker type 2) to onTimeChanged.
     */
    public static abstract class OnChangeLisener implements OnValueSelectedListener {
        public abstract void onDateTimeChanged(String dateText);

        public abstract void onTimeChanged(String dateText);

        /**
         * "08:07" has a colon and no dash, so it goes to onTimeChanged. "1990-05-12 08:07" and
         * "1990-05" go to onDateTimeChanged.
         */
        public void onValueSelected(String selectedText) {
            if (selectedText.indexOf('-') < 0 && selectedText.indexOf(':') >= 0) {
                onTimeChanged(selectedText);
            } else {
                onDateTimeChanged(selectedText);
            }
        }
    }

}
