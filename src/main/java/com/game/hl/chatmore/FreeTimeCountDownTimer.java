/*
 * Countdown that writes the remaining chat time into the fragment's timeText once per interval and
 * a time-up label when it ends.
 */
package com.game.hl.chatmore;

import android.os.CountDownTimer;

import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.DateFormatUtils;

class FreeTimeCountDownTimer extends CountDownTimer {
    final ChatMoreFragment fragment;

    public FreeTimeCountDownTimer(ChatMoreFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.timeText.setText("时间到");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds are passed, e.g. 119500 ms left gives 119; a blank formatted result is
        // shown as time up.
        String formatValue = DateFormatUtils.formatDuration(millisUntilFinished / 1000);
        if (CommonUtils.isBlank(formatValue)) {
            fragment.timeText.setText("时间到");
        } else {
            fragment.timeText.setText("剩余时间：" + formatValue);
        }
    }
}
