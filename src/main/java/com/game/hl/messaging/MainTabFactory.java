/*
 * Maps the main screen's tab buttons to Fragment instances, creating each fragment on its first
 * request and returning the same object after that. For the chat and me tabs, a user UI value of
 * "2" gets the servant fragments and any other value gets the user ones. The order and find tabs
 * each have one fragment. The getters expose the cached fragments so other code can reach a tab
 * without going through getFragment.
 */
package com.game.hl.messaging;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.game.hl.R;
import com.game.hl.chatmore.BaseFragment;
import com.game.hl.fragment.MeFragment;
import com.game.hl.fragment.ServantMeFragment;
import com.game.hl.fragment.OrderListFragment;
import com.game.hl.fragment.ServantChatFragment;
import com.game.hl.fragment.ServantSquareFragment;
import com.game.hl.fragment.UserChatFragment;
import com.game.hl.core.UserSession;

public class MainTabFactory {

	public static MainTabFactory getInstance() {
		if (instance == null) {
			instance = new MainTabFactory();
		}
		return instance;
	}

	private static MainTabFactory instance;

	/**
	 * Cached per tab; each stays null until getFragment first builds it. If the UI value changes
	 * between calls, both chat variants and both me variants can exist at once.
	 */
	ServantSquareFragment findFragment;
	UserChatFragment chatFragment;
	ServantChatFragment chatServantFragment;
	OrderListFragment orderFragment;
	MeFragment meFragment;
	ServantMeFragment meServantFragment;

	/**
	 * Returns null for any btnId that is not one of the four tab ids.
	 */
	public Fragment getFragment(int btnId) {
		BaseFragment result = null;
		Bundle bundle = new Bundle();

		switch (btnId) {
		case R.id.main_chat_Btn:
			if (UserSession.getInstance().getUserUi().equals("2")) {
				if (chatServantFragment == null) {
					chatServantFragment = new ServantChatFragment();
				}
				result = chatServantFragment;
			} else {
				if (chatFragment == null) {
					chatFragment = new UserChatFragment();
				}
				result = chatFragment;
			}
			break;
		case R.id.main_order_Btn:
			if (orderFragment == null) {
				orderFragment = new OrderListFragment();
			}
			result = orderFragment;
			break;
		case R.id.main_find_Btn:
			if (findFragment == null) {
				findFragment = new ServantSquareFragment();
			}
			result = findFragment;
			break;
		case R.id.main_me_Btn:
			if (UserSession.getInstance().getUserUi().equals("2")) {
				if (meServantFragment == null) {
					meServantFragment = new ServantMeFragment();
				}
				result = meServantFragment;
			} else {
				if (meFragment == null) {
					meFragment = new MeFragment();
				}
				result = meFragment;
			}

			break;
		}
		return result;
	}

	public UserChatFragment getChatFragment() {
		return chatFragment;
	}

	public ServantChatFragment getChatServantFragment() {
		return chatServantFragment;
	}

	public OrderListFragment getOrderFragment() {
		return orderFragment;
	}

	public MeFragment getMeFragment() {
		return meFragment;
	}

	public ServantMeFragment getMeServantFragment() {
		return meServantFragment;
	}

}
