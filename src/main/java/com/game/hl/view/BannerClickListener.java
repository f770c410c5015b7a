/*
 * Handles a tap on one banner page. It reads the target, title and open type of the banner at its
 * index from the owning BannerView and logs an event. Then, by open type, it opens a web page (1)
 * or a profile screen (2). Any other open type does nothing.
 */
package com.game.hl.view;

import android.content.Intent;
import android.view.View;

import com.game.hl.activity.LookServantInfoActivity;
import com.game.hl.activity.WebShowActivity;
import com.game.hl.utils.CommonUtils;

import java.util.HashMap;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final int index;

    BannerClickListener(BannerPagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        String sTarget = adapter.owner.banners.get(index).target;
        String title = adapter.owner.banners.get(index).title;
        // openType is stored as text, so a non-numeric value makes Integer.valueOf throw
        // NumberFormatException before any branch runs.
        int openType = Integer.valueOf(adapter.owner.banners.get(index).openType);
        new HashMap<String, String>();
        switch (openType) {
            case 1:
                CommonUtils.trackEvent(adapter.owner.activity, "点击页面 url" + sTarget);
                intent.setClass(adapter.owner.activity, WebShowActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", sTarget);
                adapter.owner.activity.startActivity(intent);
                break;
            case 2:
                CommonUtils.trackEvent(adapter.owner.activity, "点击页面 uid" + sTarget);
                intent.setClass(adapter.owner.activity, LookServantInfoActivity.class);
                intent.putExtra("uid", sTarget);
                // Unlike case 1, this starts the screen for a result with request code 1010, so
                // the reply comes back through the activity's onActivityResult.
                adapter.owner.activity.startActivityForResult(intent, 1010);
                break;
            default:
                break;
        }
    }

}
