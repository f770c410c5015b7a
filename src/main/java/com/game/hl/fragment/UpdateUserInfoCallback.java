/*
 * Handles the reply to OrderListFragment.updateStatus. A raw JSON reply is treated as a failure. A
 * parsed reply is dispatched on its code: "200" stores the new status in UserSession, resets the
 * status toggle and refreshes the status image on the servant Me screen; "401" forces a logout;
 * any other code shows the server's message.
 */
package com.game.hl.fragment;

import com.game.hl.R;
import com.game.hl.core.ResponseCallback;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.UpdateUserInfoResp;
import com.game.hl.messaging.MainTabFactory;
import com.game.hl.utils.CommonUtils;

import org.json.JSONObject;

class UpdateUserInfoCallback implements ResponseCallback {
	final OrderListFragment fragment;
	/**
	 * The requested status code, written to UserSession only on success.
	 */
	final String state;

	UpdateUserInfoCallback(OrderListFragment pOrderListFragment, String s) {
		fragment = pOrderListFragment;
		state = s;
	}

	@Override
	public void onJsonResponse(JSONObject resp) {
		CommonUtils.showToastRes(fragment.getActivity(), R.string.modify_fail);
		fragment.dismissLoading();
	}

	@Override
	public void onBeanResponse(BaseResponseBean baseBean) {
		fragment.dismissLoading();
		// A null bean only dismisses the loading indicator.
		if (baseBean == null) {
			return;
		}
		UpdateUserInfoResp userBean = (UpdateUserInfoResp) baseBean;

		if (userBean.code.equals("200")) {
			CommonUtils.showToast(fragment.getActivity(), "更改状态成功");
			UserSession.getInstance().setOnlineStatus(state);
			// Clears statusPicked and restores the normal arrow, the same as the close path in
			// StatusToggleListener.
			fragment.statusPicked = false;
			fragment.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.getResources().getDrawable(R.drawable.state_btn_nor),
					null);
			//更改MEFRAGMENT中的状态
			ServantMeFragment meFragment = MainTabFactory.getInstance().getMeServantFragment();
			if (meFragment == null) {
				meFragment = new ServantMeFragment();
			}

			// The image is set only when the fragment's image field is already assigned. Status
			// "1" maps to rest, "2" to normal, and any other value, for example "3", to chat.
			if (meFragment.onlineStatusImage != null) {
				if (UserSession.getInstance().getOnlineStatus().equals("1")) {
					meFragment.onlineStatusImage.setImageResource(R.drawable.me_screen_state_rest);
				}

				else if (UserSession.getInstance().getOnlineStatus().equals("2")) {
					meFragment.onlineStatusImage.setImageResource(R.drawable.me_screen_state_normal);
				}

				else {
					meFragment.onlineStatusImage.setImageResource(R.drawable.me_screen_state_chat);
				}
			}

		} else if (userBean.code.equals("401")) {
			CommonUtils.forceLogout(fragment.getActivity());
		} else {
			CommonUtils.showToast(fragment.getActivity(), userBean.msg);
		}
	}
}
