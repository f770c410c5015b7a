/*
 * Receives the outcome of the Alipay dialog started by AliPayCallback and always finishes the
 * paying activity; only confirm first reports the user through StatsReporter.
 */
package com.game.hl.activity;

import com.game.hl.app.stats.StatsReporter;
import com.game.hl.utils.PayDialogCallback;

class PayResultCallback implements PayDialogCallback {

	final AliPayCallback parent;
	
	PayResultCallback(AliPayCallback parent){
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		StatsReporter report = new StatsReporter(parent.activity);
		report.reportUser();
		parent.activity.finish();
	}

	@Override
	public void onCancel() {
		parent.activity.finish();
	}

}
