/*
 * Starts the prepared VideoShowActivity video once, without looping, but only when the keyguard is
 * not restricting input; the lock state is logged either way.
 */
package com.game.hl.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;

import com.orm.util.Log;

class VideoShowPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final VideoShowActivity activity;
	
	VideoShowPreparedListener(VideoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		KeyguardManager km = (KeyguardManager) activity
				.getSystemService(Context.KEYGUARD_SERVICE);
		// When the screen is locked the player stays prepared but idle, and nothing here starts it
		// later.
		if (km.inKeyguardRestrictedInputMode()) {
			Log.d("开始播放", "setOnPreparedListener   locked");
			// 屏幕锁定
		} else {
			Log.d("开始播放", "setOnPreparedListener  not locked");
			mp.start();
			mp.setLooping(false); // 单个播放
		}
	}
}
