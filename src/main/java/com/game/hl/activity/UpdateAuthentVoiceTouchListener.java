/*
 * On press, the listener checks storage, holds the activity's wake lock, stops any voice message
 * playing, shows the recording overlay and starts voiceRecorder. Moves switch the hint text, and
 * release stops the recording and sorts it by length. Any other action discards the recording. The
 * outcome is left in the activity's isRecorded and nickname fields and in whether
 * pressToSpeakImage is visible.
 */
package com.game.hl.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.chat.AudioSettings;
import com.game.hl.utils.CommonUtils;

/**
 * Press-and-hold voice recording for the self introduction on the update form, the same gesture as
 * VoiceRecordTouchListener on the first application. Sliding above the button's top edge before
 * release cancels it.
 */
class UpdateAuthentVoiceTouchListener implements View.OnTouchListener {
	private final UpdateAuthentActivity activity;

	UpdateAuthentVoiceTouchListener(UpdateAuthentActivity updateAuthentActivity) {
		this.activity = updateAuthentActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Without external storage, a toast is shown and the listener returns false before
			// anything is started.
			if (!CommonUtils.isSdCardMounted()) {
				final String noSdcard = activity.getResources().getString(
						R.string.Send_voice_need_sdcard_support);
				Toast.makeText(activity, noSdcard, Toast.LENGTH_SHORT).show();
				return false;
			}
			// The listen icon stays hidden until a recording of 4 to 60 is accepted on release.
			activity.pressToSpeakImage.setVisibility(View.INVISIBLE);
			try {
				v.setPressed(true);
				activity.wakeLock.acquire();
				// Stops a chat voice that is already playing so it does not overlap the recording.
				if (AudioSettings.isPlaying) {
					AudioSettings.currentPlayer.stopPlay();
				}
				activity.recordingContainer.setVisibility(View.VISIBLE);
				activity.recordingHint.setText(activity.getString(R.string.move_up_to_cancel));
				activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
				activity.voiceRecorder.startRecording(null, "self_introduction", activity.getApplicationContext());
				return true;
			} catch (Exception e) {
				// Undoes everything the press set up, including any partial recording, so a failed
				// start leaves no lock held and no overlay visible.
				e.printStackTrace();
				v.setPressed(false);
				if (activity.wakeLock.isHeld())
					activity.wakeLock.release();
				if (activity.voiceRecorder != null)
					activity.voiceRecorder.discardRecording();
				activity.recordingContainer.setVisibility(View.INVISIBLE);
				Toast.makeText(activity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
				return false;
			}

		case MotionEvent.ACTION_MOVE: {
			// The Y value is relative to the button, so a negative value means the finger is above
			// its top edge.
			if (event.getY() < 0) {
				activity.recordingHint.setText(activity.getString(R.string.release_to_cancel));
				activity.recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
			} else {
				activity.recordingHint.setText(activity.getString(R.string.move_up_to_cancel));
				activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
			}
			return true;
		}
		case MotionEvent.ACTION_UP:
			CommonUtils.trackEvent(activity, "点击按住说话按钮");
			v.setPressed(false);
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			// Guarded by isHeld, so a lock that was never acquired is not released.
			if (activity.wakeLock.isHeld())
				activity.wakeLock.release();
			if (event.getY() < 0) {
				activity.voiceRecorder.discardRecording();
			} else {
				final String nonrecord = activity.getResources().getString(
						R.string.Recording_without_permission);
				final String tooshortrecord = activity.getResources()
						.getString(R.string.The_recording_time_is_too_short);
				final String shore = activity.getResources().getString(
						R.string.send_failure_please);
				final String tolong = activity.getResources().getString(
						R.string.The_recording_time_is_too_long);
				try {

					// Lengths over 60 are too long, -1011 means no recording permission, and 4 to
					// 60 is accepted; anything else, such as 0 to 3, counts as too short. For
					// example, 45 sets isRecorded true and stores "45" in nickname.
					int length = activity.voiceRecorder.stopRecoding();
					if (length > 60) {
						activity.isRecorded = false;
						Toast.makeText(activity.getApplicationContext(), tolong,
								Toast.LENGTH_SHORT).show();
					} else if (length == -1011) {
						activity.isRecorded = false;
						Toast.makeText(activity.getApplicationContext(),
								nonrecord, Toast.LENGTH_SHORT).show();
					} else if (length > 3) {
						Toast.makeText(activity.getApplicationContext(), "录音完成",
								Toast.LENGTH_SHORT).show();
						activity.isRecorded = true;
						activity.nickname = length + "";
						activity.pressToListenView.setBackgroundDrawable(activity.getResources()
								.getDrawable(R.drawable.authent_btn_listen_normal));
						activity.pressToSpeakImage.setVisibility(View.VISIBLE);
					} else {
						activity.isRecorded = false;
						Toast.makeText(activity.getApplicationContext(),
								tooshortrecord, Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					// A failure while stopping leaves isRecorded as it was.
					e.printStackTrace();
					Toast.makeText(activity, shore, Toast.LENGTH_SHORT).show();
				}
			}
			return true;
		default:
			// Other actions, such as a cancelled gesture, hide the overlay, free the lock and drop
			// the recording.
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (activity.wakeLock.isHeld())
				activity.wakeLock.release();
			if (activity.voiceRecorder != null)
				activity.voiceRecorder.discardRecording();
			return false;
		}
	}
}
