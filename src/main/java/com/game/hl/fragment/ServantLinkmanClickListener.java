/*
 * When the contacts button is clicked, it records a tracking event and starts
 * ServantLinkmanActivity from the chat-list fragment's activity.
 */
package com.game.hl.fragment;

import android.content.Intent;
import android.view.View;

import com.game.hl.activity.ServantLinkmanActivity;
import com.game.hl.utils.CommonUtils;

class ServantLinkmanClickListener implements View.OnClickListener {

    final ServantChatFragment listFragment;
    ServantLinkmanClickListener(ServantChatFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.trackEvent(listFragment.getActivity(), "点击联系人按钮");
        Intent intent=new Intent();
        intent.setClass(listFragment.getActivity(), ServantLinkmanActivity.class);
        listFragment.startActivity(intent);
    }
}
