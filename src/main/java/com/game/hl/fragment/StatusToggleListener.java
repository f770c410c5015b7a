/*
 * Toggles the status popup from the status text. When statusPicked is false, it shows the pressed
 * arrow and passes the current online status to the popup; otherwise it takes the close path
 * below.
 */
package com.game.hl.fragment;

import android.view.View;

import com.game.hl.R;
import com.game.hl.core.UserSession;

/**
 * 状态选择
 */
class StatusToggleListener implements View.OnClickListener {
		final OrderListFragment fragment;

		StatusToggleListener(OrderListFragment pOrderListFragment) {
			fragment = pOrderListFragment;
		}

		@Override
		public void onClick(View v) {
			if (!fragment.statusPicked) {
				fragment.statusText.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						fragment.getResources().getDrawable(
								R.drawable.state_btn_click), null);
				// The online status must hold a number such as "2", because parseInt throws
				// NumberFormatException otherwise.
				int status = Integer.parseInt(UserSession.getInstance().getOnlineStatus());
				fragment.stateManager.setStatus(status);
			} else {
				// Closing resets the flag and the arrow drawable, and closes the popup.
				fragment.statusPicked = false;
				fragment.statusText.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						fragment.getResources().getDrawable(
								R.drawable.state_btn_nor), null);
				fragment.stateManager.dismiss();
			}

		}
	}
