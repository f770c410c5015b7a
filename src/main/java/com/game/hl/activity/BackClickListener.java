package com.game.hl.activity;

import android.view.View;
import android.widget.Button;

import com.game.hl.R;

class BackClickListener implements View.OnClickListener {

    final ActiveRuleActivity activity;

    BackClickListener(ActiveRuleActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View view) {
        // This click only binds the cache-clearing listener; that listener runs on a later click
        // of the button.
        Button button = (Button) activity.findViewById(R.id.back_btn);
        button.setOnClickListener(new WebViewCacheClearListener(this));
    }
}
