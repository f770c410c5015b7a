/*
 * Drives hold-to-talk voice recording on the chat screen. Each touch action first checks whether
 * voice is open for the session, meaning state "2" or talkState. When it is open, pressing starts
 * recording with a wake lock held, dragging above the button toggles a cancel hint, and releasing
 * either discards the recording or stops and sends the file. When voice is not open, pressing
 * starts a payment whose VoiceContinueCallback updates the chat afterwards.
 */
package com.game.hl.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.chat.AudioSettings;
import com.game.hl.messaging.PayManager;
import com.game.hl.utils.CommonUtils;

// 按住说话listener
class VoiceTouchListener implements View.OnTouchListener {

	final ChatActivity activity;

	VoiceTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (activity.chatSession.getState().equals("2") || activity.chatSession.talkState
					|| activity.chatSession.getState().equals("2")) {
				// Without mounted storage the press is refused; returning false from ACTION_DOWN
				// means this view gets no further events for the gesture.
				if (!CommonUtils.isSdCardMounted()) {
					String st2 = activity.getResources()
							.getString(
									R.string.Send_voice_need_sdcard_support);
					// Duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(activity, st2, 0).show();
					return false;
				}

				// Any failure while starting rolls back what the try set: pressed state, wake
				// lock, partial recording and the recording overlay.
				try {
					activity.talkTextView.setText(R.string.button_pushendtalk);
					activity.pressToSpeakButton.setBackgroundResource(R.drawable.chat_btn_holdtalk_hold);
					v.setPressed(true);
					activity.wakeLock.acquire();
					if (AudioSettings.isPlaying) {
						AudioSettings.player.stop();
					}
					activity.recordingContainer.setVisibility(View.VISIBLE);
					activity.recordingHint.setText(activity.getString(R.string.move_up_to_cancel));
					activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);
					activity.voiceRecorder.startRecording(null, activity.chatUserId,
							activity.getApplicationContext());
				} catch (Exception e) {
					e.printStackTrace();
					v.setPressed(false);
					if (activity.wakeLock.isHeld()) {
						activity.wakeLock.release();
					}
					if (activity.voiceRecorder != null) {
						activity.voiceRecorder.discardRecording();
					}
					activity.recordingContainer.setVisibility(View.INVISIBLE);
					Toast.makeText(activity, R.string.recoding_fail,
							Toast.LENGTH_SHORT).show();
					return false;
				}

				// Consuming the press keeps move and up events coming to this listener.
				return true;
			} else {
				PayManager.getInstance().startPayment(activity.chatUserId,
						new VoiceContinueCallback(this));
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (activity.chatSession.getState().equals("2") || activity.chatSession.talkState
					|| activity.chatSession.getState().equals("2")) {
				// A negative y means the finger is above the view's top edge.
				if (event.getY() < 0) {
					activity.recordingHint
							.setText(activity.getString(R.string.release_to_cancel));
					activity.recordingHint
							.setBackgroundResource(R.drawable.recording_text_hint_bg);
				} else {
					activity.recordingHint
							.setText(activity.getString(R.string.move_up_to_cancel));
					activity.recordingHint.setBackgroundColor(Color.TRANSPARENT);

				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (activity.chatSession.getState().equals("2") || activity.chatSession.talkState
					|| activity.chatSession.getState().equals("2")) {
				v.setPressed(false);
				activity.talkTextView.setText(R.string.button_pushtotalk);
				activity.pressToSpeakButton.setBackgroundResource(R.drawable.chat_btn_holdtalk);
				activity.recordingContainer.setVisibility(View.INVISIBLE);
				if (activity.wakeLock.isHeld()) {
					activity.wakeLock.release();
				}
				if (event.getY() < 0) {
					// discard the recorded audio.
					activity.voiceRecorder.discardRecording();

				} else {
					// stop recording and send voice file

					String st1 = activity.getResources().getString(
							R.string.Recording_without_permission);
					String st2 = activity.getResources().getString(
							R.string.The_recording_time_is_too_short);
					String st3 = activity.getResources().getString(
							R.string.send_failure_please);
					try {
						// A positive length is sent as its decimal string; -1011 shows the
						// Recording_without_permission text, and any other value shows the
						// too-short text.
						int length = activity.voiceRecorder.stopRecoding();
						if (length > 0) {
							activity.sendVoiceFile(
									activity.voiceRecorder.getVoiceFilePath(),
									activity.voiceRecorder.getVoiceFileName(activity.chatUserId),
									Integer.toString(length), false);
						} else if (length == -1011) {
							Toast.makeText(activity.getApplicationContext(),
									st1, 0).show();
						} else {
							Toast.makeText(activity.getApplicationContext(),
									st2, 0).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(activity, st3, 0).show();
					}
				}
				return true;
			}
			break;
		// Other actions, such as ACTION_CANCEL, hide the overlay, release the wake lock and drop
		// the recording, then decline the event.
		default:
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (activity.wakeLock.isHeld()) {
				activity.wakeLock.release();
			}
			if (activity.voiceRecorder != null) {
				activity.voiceRecorder.discardRecording();
			}
			return false;
		}
		// Reached after the payment branch, or after a move or up while voice is not open; the
		// gesture stays consumed.
		return true;
	}

}
