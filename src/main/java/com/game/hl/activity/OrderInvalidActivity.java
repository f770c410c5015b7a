/*
 * Shows an invalid-order dialog whose whole layout is clickable through InvalidOrderChatListener.
 * onCreate registers the activity with ChatManager before wiring the views. The back key launches
 * QuickChatActivity with fixed intent flags.
 */
package com.game.hl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.game.hl.R;
import com.game.hl.messaging.ChatManager;
import com.game.hl.messaging.MessageNotifier;

public class OrderInvalidActivity extends BaseActivity {
    private RelativeLayout dialogLayout;

    private void initViews() {
        this.dialogLayout = (RelativeLayout) findViewById(R.id.order_invalid_dialog);
        this.dialogLayout.setOnClickListener(new InvalidOrderChatListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_invalid);

        MessageNotifier.getInstance().setContext((Context) this);

        ChatManager.getInstance().addActivity(this);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // QuickChatActivity is started, and the key still falls through to the base class, so
        // default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(this, QuickChatActivity.class);
            intent.setFlags(335544320);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
