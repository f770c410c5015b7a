/*
 * Opens the servant detail screen for the clicked row, passing the servant's uid as the "uid"
 * extra.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.view.View;

import com.game.hl.entity.reponseBean.SpecificServant;

class SpecificServantClickListener implements View.OnClickListener {
    final SpecificServantAdapter adapter;
    final SpecificServant servant;

    SpecificServantClickListener(SpecificServantAdapter adapter,
            SpecificServant servant) {
        this.adapter = adapter;
        this.servant = servant;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(BaseActivity.mContext, LookServantInfoActivity.class);
        intent.putExtra("uid", this.servant.uid);
        // The screen is started for a result with request code 1010, so the reply returns to
        // SpecificClassifyActivity.
        this.adapter.activity.startActivityForResult(intent, 1010);
    }
}
