/*
 * Deletes a conversation once the user confirms in a PromptDialog: it clears the stored
 * conversation for the row's contact, removes that row from the adapter, redraws the list and
 * closes the dialog.
 */
package com.game.hl.fragment;

import android.view.View;

import com.game.hl.messaging.MessageNotifier;
import com.game.hl.view.normal.PromptDialog;

class DeleteConfirmListener implements
		android.view.View.OnClickListener {
	private final ServantChatFragment owner;
	private final int position;
	private final PromptDialog dialog;

	DeleteConfirmListener(ServantChatFragment owner,
			int position, PromptDialog dialog) {
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The user name is read before the row is removed, because removing it shifts the later
		// rows up.
		MessageNotifier.getInstance().clearConversation2(owner.adapter.items.get(
				position).getUserName());
		owner.adapter.items.remove(position);
		owner.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}

}
