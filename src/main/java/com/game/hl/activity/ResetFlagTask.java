/*
 * Timer task that clears ServantEvaluateActivity's static exitPending flag when it fires.
 */
package com.game.hl.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {

	final ServantEvaluateActivity activity;
	
	ResetFlagTask(ServantEvaluateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		ServantEvaluateActivity.exitPending = false;
	}

}
