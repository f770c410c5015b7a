package com.game.hl.fragment;

import android.content.Intent;
import android.view.View;

import com.game.hl.activity.UserLinkmanActivity;
import com.game.hl.utils.CommonUtils;

/**
 * Contacts button: tracks the tap, then passes an explicit UserLinkmanActivity intent to the
 * fragment's a().
 */
class LinkmanClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    LinkmanClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.trackEvent(fragment.b(), "点击联系人按钮");
        Intent intent = new Intent();
        intent.setClass(fragment.b(), UserLinkmanActivity.class);
        fragment.a(intent);
    }
}
