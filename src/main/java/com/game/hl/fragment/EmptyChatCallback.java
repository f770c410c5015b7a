/*
 * EMCallBack whose error, progress and success handlers are all empty, so the call it is given to
 * ignores its outcome.
 */
package com.game.hl.fragment;

import com.easemob.EMCallBack;

class EmptyChatCallback implements EMCallBack {
		final OrderListFragment fragment;
		
		EmptyChatCallback( OrderListFragment fragment ) {
			this.fragment = fragment;
		}

		@Override
		public void onError(int arg0, String arg1) {

		}

		@Override
		public void onProgress(int arg0, String arg1) {

		}

		@Override
		public void onSuccess() {
			
		}
	}
