/*
 * Click listener that closes the strategy screen by finishing StrategyActivity.
 */
package com.game.hl.activity;

import android.view.View;

class StrategyCloseListener implements View.OnClickListener{
    final StrategyActivity activity;

    StrategyCloseListener(StrategyActivity strategyActivity){
        this.activity=strategyActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
