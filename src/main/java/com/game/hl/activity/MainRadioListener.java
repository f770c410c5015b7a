/*
 * Forwards each tab change in MainActivity's MesRadioGroup to selectTab, passing the checked view
 * id and a true flag.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.GroupCheckListener;
import com.game.hl.view.normal.MesRadioGroup;

class MainRadioListener implements GroupCheckListener {
    
    final MainActivity activity;
    
    MainRadioListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onCheckedChanged(MesRadioGroup group, int checkedId) {
        activity.selectTab(checkedId, true);
    }
}
