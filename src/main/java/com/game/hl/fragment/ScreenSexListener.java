/*
 * Applies a gender pick from the filter popup to ServantSquareFragment. Male is stored as "1" and
 * female as "2". The label, the servant reload and the "screenSex" preference change only when the
 * pick differs from the stored value, so repeating the current choice triggers no request.
 */
package com.game.hl.fragment;

import com.game.hl.popup.FindRightListener;
import com.game.hl.utils.Prefs;

class ScreenSexListener implements FindRightListener {

    final ServantSquareFragment fragment;
    ScreenSexListener(ServantSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMale() {
        if(!Prefs.getString("screenSex").equals("1")){
            fragment.screeningText.setText("筛选(男)");
            fragment.loadServants("1", "refresh");
            // Stored after the reload request is sent; later pull-to-refresh reloads read this
            // value.
            Prefs.put("screenSex", "1");
        }
    }
    
    @Override
    public void onFemale() {
        if(!Prefs.getString("screenSex").equals("2")){
            fragment.screeningText.setText("筛选(女)");
            fragment.loadServants("2", "refresh");
            Prefs.put("screenSex", "2");
        }
    }
}
