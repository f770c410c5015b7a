/*
 * Deferred call to MainActivity.updateBadges, passing the flag captured at construction together
 * with the fixed value "1".
 */
package com.game.hl.activity;

class MainSwitchRunnable implements Runnable {
    
	final MainActivity activity;
    
    final boolean flag;
    
    MainSwitchRunnable(MainActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
	public void run() {
        activity.updateBadges(flag, "1");
    }
}
