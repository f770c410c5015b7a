/*
 * Stores the id that the radio group reports as checked in the wallet screen's selectedIndex; each
 * change overwrites it.
 */
package com.game.hl.activity;

import com.game.hl.view.normal.GroupCheckListener;
import com.game.hl.view.normal.MesRadioGroup;

class RadioSelectListener implements GroupCheckListener {

    final ServantWalletActivity activity;

    RadioSelectListener(ServantWalletActivity owner) {
        activity = owner;
    }

    @Override
    public void onCheckedChanged(MesRadioGroup group, int checkedId) {
        activity.selectedIndex = checkedId;
    }
}
