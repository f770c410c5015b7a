/*
 * Receives the server's reply to a crash log upload sent by LogUploadTask, either as a response
 * bean or as raw JSON, which is only logged.
 */
package com.game.hl.utils.crash;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.SendLogResp;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 上传成功与失败的回调处理
 * 
 */
class UploadCallback implements ResponseCallback {

	final LogUploadTask uploadTask;

	UploadCallback(LogUploadTask uploadTask) {
		this.uploadTask =uploadTask;
	}

	@Override
	public void onBeanResponse(BaseResponseBean resp) {
		// The bean is cast to SendLogResp, so any other response type throws here; a null response
		// skips the check.
		if(resp != null && ((SendLogResp)resp).code.equals("200")){
			
		}
	}

	@Override
	public void onJsonResponse(JSONObject response) {
		CommonUtils.log("i", "", "2222222222----end");
	}
}
