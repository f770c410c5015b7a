/*
 * Submit handler for the complaint screen. A reportType of 0 means no type was picked and only
 * prompts the user. Otherwise it shows the HUD and sends a ComplainReq with the chosen type and
 * uid, handing the reply to ComplainCallback.
 */
package com.game.hl.activity;

import android.view.View;
import android.widget.Toast;

import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.ComplainResp;
import com.game.hl.entity.requestBean.ComplainReq;

class ComplainSubmitListener implements View.OnClickListener {
	final ComplainActivity activity;

	ComplainSubmitListener(ComplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.reportType == 0) {
			Toast.makeText(activity, "请选择投诉类型", Toast.LENGTH_SHORT).show();
		} else {
			activity.showProgressHUD("");
			RequestHelper
					.getInstance()
					.send(activity,
							new ComplainReq(activity.reportType, activity.uid),
							ComplainResp.class,
							new ComplainCallback(this));
		}
	}
}
