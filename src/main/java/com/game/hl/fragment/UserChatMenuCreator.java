package com.game.hl.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.game.hl.R;
import com.game.hl.view.swipemenulistview.SwipeMenu;
import com.game.hl.view.swipemenulistview.SwipeMenuCreator;
import com.game.hl.view.swipemenulistview.SwipeMenuItem;

    	/**
    	 * Adds two swipe items in this order, so index 0 is the grey 进入 item and index 1 is the
    	 * red delete icon.
    	 */
    	class UserChatMenuCreator implements SwipeMenuCreator
    	{
    		
    		final UserChatFragment fragment;
    		UserChatMenuCreator( UserChatFragment fragment){
    			this.fragment = fragment;
    		}

			/**
			 * Both widths go through dpToPx so they scale with screen density: 90dp at density 2.0
			 * is 180px. The title size 22 is passed unconverted.
			 */
			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(fragment.getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xc9, 0xc9,
                        0xce)));
                // set item width
                openItem.setWidth(fragment.dpToPx(90));
                // set item title
                openItem.setTitle("进入");
                // set item title fontsize
                openItem.setTitleSize(22);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
				
				   // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                		fragment.getActivity());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(fragment.dpToPx(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
				
			}
    		
    	}
