/*
 * Shows a three-button choice dialog in the dialog_prompt style. The constructor inflates the
 * layout and adds it as content. Callers set texts and listeners, then call show, which looks the
 * buttons up and applies them. A button without a caller listener falls back to this dialog's
 * onClick, which cancels the dialog, and a null text keeps the layout's own label.
 */
package com.game.hl.view.normal;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.game.hl.R;
import com.game.hl.utils.CommonUtils;

public class ChoiceDialog extends Dialog  implements View.OnClickListener{
	
	private Context context;
	private View contentView;
	private Button firstButton;
	private Button secondButton;
	private Button cancelButton;

	private String firstText;
	private String secondText;
	private String cancelText;
	
	/**
	 * Null until set; the setters ignore null, so once a listener is set it cannot be cleared back
	 * to the default cancel behaviour.
	 */
	private View.OnClickListener firstListener;
	private View.OnClickListener secondListener;
	private View.OnClickListener cancelListener;
	
	/**
	 * When false, show hides the matching button instead of wiring it.
	 */
	private boolean showFirst = true;
	private boolean showSecond = true;
	private boolean showCancel = true;

	public ChoiceDialog(Context context) {
		super(context, R.style.dialog_prompt);
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_show_cho, null);
		addContentView(contentView, CommonUtils.getDialogLayoutParams(this.context));
	}

	/**
	 * The buttons are looked up on each show rather than in the constructor; onClick compares
	 * against these fields, so it depends on show having run first.
	 */
	private void initViews() {
		firstButton = (Button) contentView.findViewById(R.id.dialog_ch_one);
		secondButton = (Button) contentView.findViewById(R.id.dialog_ch_two);
		cancelButton = (Button) contentView.findViewById(R.id.dialog_ch_cancle);
	}

	public void setFirstListener(View.OnClickListener firstListener) {
		if (firstListener != null) {
			this.firstListener = firstListener;
		}
	}

	public void setFirstText(String text) {
		this.firstText = text;
	}
	public void setSecondListener(View.OnClickListener secondListener) {
		if (secondListener != null) {
			this.secondListener = secondListener;
		}
	}

	public void setSecondText(String text) {
		this.secondText = text;
	}

	public void setCancelListener(View.OnClickListener cancelListener) {
		if (cancelListener != null) {
			this.cancelListener = cancelListener;
		}
	}
	public void setCancelText(String text) {
		this.cancelText = text;
	}
	
	/**
	 * Each of the three buttons only cancels the dialog here; a caller listener replaces this
	 * handler completely, so it has to dismiss the dialog itself if that is wanted.
	 */
	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == firstButton.getId()) {
			cancel();
		} else if (arg0.getId() == secondButton.getId()) {
			cancel();
		} else if (arg0.getId() == cancelButton.getId()) {
			cancel();
		}
	}

	@Override
	public void show() {
		initViews();
		if (showFirst) {
			if (firstListener == null) {
				firstButton.setOnClickListener(this);
			} else {
				firstButton.setOnClickListener(firstListener);
			}
			if (firstText != null)
				firstButton.setText(firstText);
		} else {
			firstButton.setVisibility(View.GONE);
		}
		if (showSecond) {
			if (secondListener == null) {
				secondButton.setOnClickListener(this);
			} else {
				secondButton.setOnClickListener(secondListener);
			}
			if (secondText != null)
				secondButton.setText(secondText);
		} else {
			secondButton.setVisibility(View.GONE);
		}
		if (showCancel) {
			if (cancelListener == null) {
				cancelButton.setOnClickListener(this);
			} else {
				cancelButton.setOnClickListener(cancelListener);
			}
			if (cancelText != null)
				cancelButton.setText(cancelText);
		} else {
			cancelButton.setVisibility(View.GONE);
		}
		// Buttons are configured before super.show() so the dialog first appears with its final
		// texts and listeners.
		super.show();
	}
}
