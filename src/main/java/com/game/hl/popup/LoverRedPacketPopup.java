/*
 * Popup for entering a red-packet count, built directly on PopupWindow instead of the package's
 * base class. The constructor inflates the layout, routes the buttons and the outer layout to
 * onClick, and attaches LoverSumWatcher so the sum label follows what is typed. On sure, an amount
 * that is not empty, "0" or "00" fires the OnConfirmListener. That branch does not dismiss the
 * popup, so closing it afterwards is up to the caller.
 */
package com.game.hl.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.hl.R;

public class LoverRedPacketPopup extends PopupWindow implements
		View.OnClickListener {
	public EditText sumEdit;
	private OnConfirmListener listener;
	private Context context;
	TextView sumText;

	public LoverRedPacketPopup(Context context, OnConfirmListener l) {
		this.context = context;
		this.listener = l;
		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = mLayoutInflater.inflate(
				R.layout.layout_lover_red_packet, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// The popup is focusable so the EditText can receive keyboard input.
		setFocusable(true);
		setAnimationStyle(R.style.popupWinodw_scale);
		// The background drawable is fully transparent (color 0), so only the layout's own drawing
		// shows.
		setBackgroundDrawable(new ColorDrawable(0));

		Button candleBtn = (Button) contentView.findViewById(R.id.cancel_btn);
		candleBtn.setOnClickListener(this);

		Button sureBtn = (Button) contentView.findViewById(R.id.sure_btn);
		sureBtn.setOnClickListener(this);

		RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.layout);
		layout.setOnClickListener(this);
		
		LinearLayout layoutC = (LinearLayout) contentView.findViewById(R.id.layout_c);
		layoutC.setOnClickListener(this);

		this.sumText = (TextView) contentView.findViewById(R.id.lover_sum);
		this.sumEdit = (EditText) contentView.findViewById(R.id.lover_edit);
		this.sumEdit.addTextChangedListener(new LoverSumWatcher(this));
		// The text is set after the watcher is attached, which fires the watcher: the sum label
		// starts at 10 for a count of 1. The cursor is then moved to the end of the text.
		sumEdit.setText("1");
		sumEdit.setSelection(sumEdit.getText().toString().length());
	}

	public void show2() {
		// The popup is centered on screen with no offset.
		showAtLocation(new View(context), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// Cancel and the outer layout dismiss the popup. layout_c has a listener but matches no
		// case, so a click on the inner box is consumed there and does not dismiss.
		switch (v.getId()) {
		case R.id.cancel_btn:
		case R.id.layout:
			this.dismiss();
			break;
		case R.id.sure_btn:
			String sumStr = sumEdit.getText().toString();
			// Empty text, "0" and "00" count as zero and show a toast instead of confirming.
			if (!TextUtils.isEmpty(sumStr) && !sumStr.equals("0")
					&& !sumStr.equals("00")) {
				if (listener != null) {
					listener.onConfirm();
				}
			} else {
				Toast.makeText(context, "真心不能为0", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
