/*
 * Dialog built from an alert layout with a title, an icon, a message area, a custom panel and
 * three buttons. The setters return the dialog so calls can be chained. Every button click goes
 * through one DialogButtonListener, which reads the package-visible buttons and listeners to pick
 * the callback and then dismisses the dialog.
 */
package com.game.hl.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.hl.R;

public class MessageDialog extends Dialog {
    private TextView titleView;
    private ImageView iconView;
    private View titleDivider;
    private TextView messageView;
    private View contentPanel;
    private View customPanel;
    Button positiveButton;
    Button negativeButton;
    Button neutralButton;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    View.OnClickListener neutralListener;
    private Context context;

    public MessageDialog(Context context) {
        this(context, R.layout.of_alert_dialog);
    }

    public MessageDialog(Context context, int layoutRes) {
        super(context, R.style.OF_AlertDialog);
        this.context = context;
        // The layout must contain the three button ids, or the setOnClickListener calls below
        // throw NullPointerException.
        setContentView(layoutRes);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.alertTitle);
        iconView = (ImageView) findViewById(R.id.icon);
        titleDivider = findViewById(R.id.titleDivider);
        messageView = (TextView) findViewById(R.id.message);
        contentPanel = findViewById(R.id.contentPanel);
        customPanel = findViewById(R.id.customPanel);
        positiveButton = (Button) findViewById(R.id.button1);
        negativeButton = (Button) findViewById(R.id.button2);
        neutralButton = (Button) findViewById(R.id.button3);
        positiveButton.setOnClickListener(buttonClickListener);
        negativeButton.setOnClickListener(buttonClickListener);
        neutralButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Java runs field initializers right after super and before the rest of the constructor body,
     * so this is already set when the buttons receive it.
     */
    private View.OnClickListener buttonClickListener = new DialogButtonListener(this);

    public MessageDialog setIcon(int resId) {
        // 0 means no icon: the icon view is hidden rather than cleared.
        if (resId != 0) {
            iconView.setImageResource(resId);
        } else {
            iconView.setVisibility(View.GONE);
        }
        return this;
    }

    public MessageDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public MessageDialog setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }




    public MessageDialog setNegativeText(String buttonName) {
        if (TextUtils.isEmpty(buttonName)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(buttonName);
        }
        return this;
    }

    public MessageDialog setContentLayout(int id) {
        // Hides the message area and appends the inflated layout to customPanel, which must be a
        // FrameLayout. Calling again adds a second view instead of replacing the first.
        contentPanel.setVisibility(View.GONE);
        customPanel.setVisibility(View.VISIBLE);
        View view = View.inflate(context, id, null);
        ((FrameLayout) customPanel).addView(view);
        return this;
    }

}
