package com.game.hl.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.game.hl.R;
import com.game.hl.activity.ChatActivity;

import java.io.File;

/**
 * Click on a voice message row: plays the voice file, or stops it when it is the one playing.
 * Only one voice plays at a time; the playing listener is held in currentPlayer and its message
 * id in ChatActivity.playMsgId, which MessageAdapter reads to animate the row.
 */
public class AudioSettings implements View.OnClickListener {

	public static boolean isPlaying = false;
	public static AudioSettings currentPlayer;
	public static MediaPlayer player;

	final EMMessage message;
	final ImageView voiceIcon;
	final ImageView unreadIcon;
	final MessageAdapter adapter;
	final Activity activity;
	final String chatId;
	private AnimationDrawable animation;

	public AudioSettings(EMMessage message, ImageView voiceIcon, ImageView unreadIcon,
			MessageAdapter adapter, Activity activity, String chatId) {
		this.message = message;
		this.voiceIcon = voiceIcon;
		this.unreadIcon = unreadIcon;
		this.adapter = adapter;
		this.activity = activity;
		this.chatId = chatId;
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			// A tap on the message being played only stops it.
			boolean same = message.getMsgId().equals(((ChatActivity) activity).playMsgId);
			currentPlayer.stopPlay();
			if (same) {
				return;
			}
		}
		VoiceMessageBody body = (VoiceMessageBody) message.getBody();
		if (message.direct == EMMessage.Direct.RECEIVE && message.status == EMMessage.Status.FAIL) {
			// The voice file was not downloaded: fetch it again, and the row refreshes after.
			new FetchMessagesTask(this).execute();
			return;
		}
		playVoice(body.getLocalUrl());
	}

	/**
	 * Audio routing follows the chat speaker option, as on the other voice screens.
	 */
	public void playVoice(String filePath) {
		if (filePath == null || !new File(filePath).exists()) {
			return;
		}
		((ChatActivity) activity).playMsgId = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		player = new MediaPlayer();
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			player.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			player.setDataSource(filePath);
			player.prepare();
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
			isPlaying = true;
			currentPlayer = this;
			player.start();
			startAnimation();
			// A received voice counts as listened once it plays, which hides its unread dot.
			if (message.direct == EMMessage.Direct.RECEIVE && !message.isListened()) {
				unreadIcon.setVisibility(View.INVISIBLE);
				message.setListened(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (player != null) {
				player.release();
				player = null;
			}
			onPlaybackFinished();
		}
	}

	private void startAnimation() {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.anim.voice_from_icon);
		} else {
			voiceIcon.setImageResource(R.anim.voice_to_icon);
		}
		animation = (AnimationDrawable) voiceIcon.getDrawable();
		animation.start();
	}

	/**
	 * Stops and releases the player, then resets the row.
	 */
	public void stopPlay() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		onPlaybackFinished();
	}

	/**
	 * Called once the player is gone: the static icon comes back and nothing counts as playing.
	 */
	void onPlaybackFinished() {
		if (animation != null) {
			animation.stop();
		}
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIcon.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceIcon.setImageResource(R.drawable.chatto_voice_playing);
		}
		isPlaying = false;
		((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
		currentPlayer = null;
		((ChatActivity) activity).playMsgId = null;
		adapter.notifyDataSetChanged();
	}
}
