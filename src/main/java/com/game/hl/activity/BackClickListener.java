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
        // This click binds the cache-clearing listener and runs it at once for this click.
        Button button = (Button) activity.findViewById(R.id.back_btn);
        WebViewCacheClearListener listener = new WebViewCacheClearListener(this);
        button.setOnClickListener(listener);
        listener.onClick(view);
    }
}
