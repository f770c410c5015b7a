package com.game.hl.fragment;

import android.content.Intent;
import android.view.View;

import com.game.hl.activity.UserLinkmanActivity;
import com.game.hl.utils.CommonUtils;

/**
 * Contacts button: tracks the tap, then passes an explicit UserLinkmanActivity intent to the
 * fragment's startIntent().
 */
class LinkmanClickListener implements View.OnClickListener {
    final UserChatFragment fragment;

    LinkmanClickListener(UserChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.trackEvent(fragment.getMyContext(), "点击联系人按钮");
        Intent intent = new Intent();
        intent.setClass(fragment.getMyContext(), UserLinkmanActivity.class);
        fragment.startIntent(intent);
    }
}
