/*
 * Accepts a picked birthday string and stores it on the activity and its date button, unless the
 * date lies after today.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.DateFormatUtils;
import com.game.hl.view.OnValueSelectedListener;

class BirthdayPickListener implements OnValueSelectedListener {
    final UpdateAuthentActivity activity;

    BirthdayPickListener(UpdateAuthentActivity updateAuthentActivity){
        this.activity=updateAuthentActivity;
    }

    @Override
    public void onValueSelected(String value) {
        // Today is formatted as yyyy-MM-dd and parsed with the activity's dateFormat, so both
        // sides compare at day precision. A pick equal to today passes, because only a strictly
        // later time is rejected.
        String cDate = DateFormatUtils.getCurrentDate("yyyy-MM-dd");
        try {
            if (activity.dateFormat.parse(value).getTime() > activity.dateFormat.parse(cDate).getTime()) {
                CommonUtils.showToast(activity, activity.getResources().getString(R.string.date_out));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.birthday = value;
        activity.dataBtn.setText(activity.birthday);
    }
}
