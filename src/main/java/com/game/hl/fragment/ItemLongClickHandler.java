package com.game.hl.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按删除
 */
class ItemLongClickHandler implements
		android.widget.AdapterView.OnItemLongClickListener {
	private final ServantChatFragment owner;

	ItemLongClickHandler(ServantChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is captured into the confirm dialog's listener now, not when the user
		// confirms.
		owner.confirmDelete(position);
		// The long press is reported as consumed, so the list does not deliver an ordinary
		// click on release.
		return true;
	}

}
