/*
 * Shows a title, a message and up to two buttons in the dialog_prompt style, at 80% of the screen
 * width. Callers set texts and listeners before calling show. show looks up the views, applies the
 * title and message, and wires each button. A button without a caller listener uses this dialog's
 * onClick, which only cancels. setOnButtonClickListener adapts a DialogInterface listener onto the
 * sure button.
 */
package com.game.hl.view.normal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.utils.CommonUtils;

public class PromptDialog extends Dialog implements View.OnClickListener{
	
	private String title;
	private String content;
	private Context context;

	private String sureText;
	private String cancelText;
	private View.OnClickListener sureListener;
	private View.OnClickListener cancelListener;
	
	private View contentView;
	private Button sureButton;
	private Button cancelButton;
	private View nullView;
	private TextView titleText;
	private TextView contentText;


	private boolean showSure = true;
	private boolean showCancel = true;

	public PromptDialog(Context context,String title,String content) {
		super(context, R.style.dialog_prompt);
		this.context = context;
		this.title = title;
		this.content = content;
		
		contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_prompt,null);
		addContentView(contentView, CommonUtils.getDialogLayoutParams(this.context));
		ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams(); 
		// E.g. a 1080 px wide screen gives 864; this has to follow addContentView, which supplies
		// the layout params read just above.
		layoutParams.width = (int) (CommonUtils.getScreenWidth(this.context) * 0.8);
		contentView.setLayoutParams(layoutParams);
	}

	private void initViews() {
		titleText =  (TextView)contentView.findViewById(R.id.title_tv);
		contentText = (TextView)contentView.findViewById(R.id.content_tv);
        contentText.setText(content);
        sureButton = (Button)contentView.findViewById(R.id.sure_btn);
        nullView = contentView.findViewById(R.id.dialog_null);
        cancelButton = (Button)contentView.findViewById(R.id.cancel_btn);
        // Unless a non-empty cancel text was set before show, the cancel button and nullView are
        // hidden even when showCancel is true.
        if (cancelText==null || cancelText.equals("")){
        	cancelButton.setVisibility(View.GONE);
        	nullView.setVisibility(View.GONE);
        }
        
	}

	/**
	 * Null is ignored, so a listener that was set stays in place.
	 */
	public void setSureListener(View.OnClickListener sureListener) {
		if (sureListener != null) {
			this.sureListener = sureListener;
		}
	}

	public void setSureText(String text) {
		this.sureText = text;
	}
	public void setShowCancel(boolean showCancel) {
		this.showCancel = showCancel;
	}
	public void setCancelListener(View.OnClickListener mCancelListener) {
		if (mCancelListener != null) {
			this.cancelListener = mCancelListener;
		}
	}

	public void setCancelText(String text) {
		this.cancelText = text;
	}

	/**
	 * Wraps the listener so a sure-button click reports BUTTON_POSITIVE with this dialog; it
	 * replaces any earlier sure listener and does not dismiss the dialog by itself.
	 */
	public void setOnButtonClickListener(final DialogInterface.OnClickListener listener) {
		setSureListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(PromptDialog.this, DialogInterface.BUTTON_POSITIVE);
			}
		});
	}

	/**
	 * Default handler for both buttons: each only cancels the dialog.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == sureButton.getId()) {
			cancel();
		} else if (view.getId() == cancelButton.getId()) {
			cancel();
		}
	}

	@Override
	public void show() {
		// The views are looked up and filled here, so texts set after show take effect only on the
		// next show.
		initViews();
		titleText.setText(title);
		if (showSure) {
			if (sureListener == null) {
				sureButton.setOnClickListener(this);
			} else {
				sureButton.setOnClickListener(sureListener);
			}
			if (sureText != null)
				sureButton.setText(sureText);
		} else {
			sureButton.setVisibility(View.GONE);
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
			// nullView is hidden together with the cancel button whenever that button is hidden.
			nullView.setVisibility(View.GONE);
		}
		super.show();
	}
}
