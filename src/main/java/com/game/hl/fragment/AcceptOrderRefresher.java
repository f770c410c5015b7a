package com.game.hl.fragment;

	/**
	 * Runs startChat with the accepted order's uid and list position. It is posted one second
	 * after a 200 reply.
	 */
	class AcceptOrderRefresher implements Runnable
	{
		final AcceptOrderCallback callback;
		AcceptOrderRefresher(AcceptOrderCallback callback)
		{
			this.callback = callback;
		}

		@Override
		public void run() {
			callback.fragment.startChat(callback.order.getUid(),callback.position);
			
		}
	}
