/*
 * Builds the swipe menu for each row of ServantChatFragment's list. It adds two items in order: a
 * grey item titled "进入" in white 22-size text, then a red item showing the delete icon. Both are
 * 90 dp wide, converted to pixels by the owning fragment so the width is the same across screen
 * densities.
 */
package com.game.hl.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.game.hl.R;
import com.game.hl.view.swipemenulistview.SwipeMenu;
import com.game.hl.view.swipemenulistview.SwipeMenuCreator;
import com.game.hl.view.swipemenulistview.SwipeMenuItem;

class ServantSwipeMenuCreator implements SwipeMenuCreator {

    final ServantChatFragment owner;
    ServantSwipeMenuCreator(ServantChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem openItem = new SwipeMenuItem(owner.getActivity());
        openItem.setBackground(new ColorDrawable(Color.rgb(201,201, 206)));
        // The width is set in pixels, so the dp value goes through the fragment's dpToPx first.
        openItem.setWidth(owner.dpToPx(90));
        openItem.setTitle("进入");
        openItem.setTitleSize(22);
        openItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(openItem);
        
        SwipeMenuItem deleteItem = new SwipeMenuItem(owner.getActivity());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        deleteItem.setWidth(owner.dpToPx(90));
        deleteItem.setIcon(R.drawable.ic_delete);
        menu.addMenuItem(deleteItem);
    }
}
