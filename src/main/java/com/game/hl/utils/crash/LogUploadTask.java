package com.game.hl.utils.crash;

import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.SendLogResp;
import com.game.hl.entity.requestBean.SendLogReq;
import com.game.hl.utils.CommonUtils;

import java.io.File;

/**
 * Wraps one file in a SendLogReq and sends it through RequestHelper, using the context stored by
 * CrashHandler and an UploadCallback that holds this task; it is handed to runOnUiThread.
 */
final class LogUploadTask implements Runnable {
	
	final File file;

	LogUploadTask(File file) {
		this.file =file;
	}

	@Override
	public void run() {
		CommonUtils.log("i", "", "000000000000----end");
		SendLogReq req = new SendLogReq(file);
		RequestHelper.getInstance().send(CrashHandler.appContext, req, SendLogResp.class, new UploadCallback(this));
	}

}
