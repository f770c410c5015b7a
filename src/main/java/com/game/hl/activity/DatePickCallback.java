/*
 * Accepts a birthday picked in AuthentActivity, rejecting dates after today, and shows it in
 * birthdayView.
 */
package com.game.hl.activity;

import com.game.hl.R;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.DateFormatUtils;
import com.game.hl.view.OnValueSelectedListener;

class DatePickCallback implements OnValueSelectedListener {

	final AuthentActivity activity;

	DatePickCallback(AuthentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueSelected(String value) {
		String currentDate = DateFormatUtils.formatNow("yyyy-MM-dd");
		try {
			// Both strings are parsed with activity.dateFormat, while today is formatted as
			// yyyy-MM-dd; a value equal to today passes because the test is strictly greater.
			if (activity.dateFormat.parse(value).getTime() > activity.dateFormat
					.parse(currentDate).getTime()) {
				CommonUtils.showToast(activity, activity.getResources()
						.getString(R.string.date_out));
				return;
			}
		} catch (Exception e) {
			// On a parse failure the value is still accepted below.
			e.printStackTrace();
		}
		activity.birthday = value;
		activity.birthdayView.setText(activity.birthday);
	}
}
