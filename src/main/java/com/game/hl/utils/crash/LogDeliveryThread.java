package com.game.hl.utils.crash;

import android.os.Looper;
import android.widget.Toast;

/**
 * Started when a crash is caught: tells the user, on a looper of its own, that the app stops and
 * its error log is sent, while CrashHandler writes and uploads the log.
 */
final class LogDeliveryThread extends Thread {
	final CrashHandler handler;

	LogDeliveryThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(CrashHandler.appContext, "很抱歉，程序出现异常，即将退出，错误日志将发送给我们。", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
