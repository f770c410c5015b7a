/*
 * Lets the user pick one complaint reason from seven check boxes and records it in reportType. The
 * codes run from 1 to 7 in the order sex, bad, wuru, saorao, taidu, adds, badRaise. Each box, and
 * the row around it, is wired to this activity. A row tap in onClick checks its box and clears the
 * rest, and the resulting check event reaches onCheckedChanged, which sets reportType and clears
 * the other boxes. The reported user's id comes from the launching Intent's "uid" extra, and
 * submitting is handled by ComplainSubmitListener, which receives this activity.
 */
package com.game.hl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.game.hl.R;
import com.game.hl.messaging.MessageNotifier;

/**
 * 投诉
 */
public class ComplainActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RelativeLayout sexLayout, badLayout, wuruLayout, saoraoLayout,
			taiduLayout, addsLayout,badRaiseLayout;
	private CheckBox sexCheckBox, badCheckBox, wuruCheckBox, saoraoCheckBox,
			taiduCheckBox, addsCheckBox,badRaiseCheckBox;

	/**
	 * Starts at 1 before any box is touched. Only a box becoming checked changes it, so unchecking
	 * a box directly leaves the last value in place.
	 */
	int reportType = 1;
	/**
	 * Replaced in initViews; getStringExtra yields null when the Intent carries no "uid" extra.
	 */
	String uid = "";

	private void initViews() {
		sexCheckBox = (CheckBox) findViewById(R.id.btnSex);
		badCheckBox = (CheckBox) findViewById(R.id.btnBad);
		wuruCheckBox = (CheckBox) findViewById(R.id.btnWuru);
		saoraoCheckBox = (CheckBox) findViewById(R.id.btnSaorao);
		taiduCheckBox = (CheckBox) findViewById(R.id.btnTaidu);
		addsCheckBox = (CheckBox) findViewById(R.id.btnAdds);
		badRaiseCheckBox=(CheckBox) findViewById(R.id.btnBadRaise);
		sexLayout = (RelativeLayout) findViewById(R.id.layout_btnSex);
		badLayout = (RelativeLayout) findViewById(R.id.layout_btnBad);
		wuruLayout = (RelativeLayout) findViewById(R.id.layout_btnWuru);
		saoraoLayout = (RelativeLayout) findViewById(R.id.layout_btnSaorao);
		taiduLayout = (RelativeLayout) findViewById(R.id.layout_btnTaidu);
		addsLayout = (RelativeLayout) findViewById(R.id.layout_btnAdds);
		badRaiseLayout=(RelativeLayout) findViewById(R.id.layout_btnBadRaise);

		sexCheckBox.setOnCheckedChangeListener(this);
		badCheckBox.setOnCheckedChangeListener(this);
		wuruCheckBox.setOnCheckedChangeListener(this);
		saoraoCheckBox.setOnCheckedChangeListener(this);
		taiduCheckBox.setOnCheckedChangeListener(this);
		addsCheckBox.setOnCheckedChangeListener(this);
		badRaiseCheckBox.setOnCheckedChangeListener(this);

		sexLayout.setOnClickListener(this);
		badLayout.setOnClickListener(this);
		wuruLayout.setOnClickListener(this);
		saoraoLayout.setOnClickListener(this);
		taiduLayout.setOnClickListener(this);
		addsLayout.setOnClickListener(this);
		badRaiseLayout.setOnClickListener(this);
		
		uid = this.getIntent().getStringExtra("uid");

		findViewById(R.id.btnSure).setOnClickListener(
				new ComplainSubmitListener(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each block acts only when its box becomes checked. Clearing the other six boxes fires
		// this method again for each one that was checked, this time with isChecked false, which
		// matches no block, so the calls do not loop.
		if (buttonView == sexCheckBox) {
			if (isChecked) {
				reportType = 1;
				badCheckBox.setChecked(false);
				wuruCheckBox.setChecked(false);
				saoraoCheckBox.setChecked(false);
				taiduCheckBox.setChecked(false);
				addsCheckBox.setChecked(false);
				badRaiseCheckBox.setChecked(false);
			}
		}
		if (buttonView == badCheckBox) {
			if (isChecked) {
				reportType = 2;
				sexCheckBox.setChecked(false);
				wuruCheckBox.setChecked(false);
				saoraoCheckBox.setChecked(false);
				taiduCheckBox.setChecked(false);
				addsCheckBox.setChecked(false);
				badRaiseCheckBox.setChecked(false);
			}
		}
		if (buttonView == wuruCheckBox) {
			if (isChecked) {
				// For example, checking the wuru box sets code 3 and clears the other six boxes.
				reportType = 3;
				sexCheckBox.setChecked(false);
				badCheckBox.setChecked(false);
				saoraoCheckBox.setChecked(false);
				taiduCheckBox.setChecked(false);
				addsCheckBox.setChecked(false);
				badRaiseCheckBox.setChecked(false);
			}
		}
		if (buttonView == saoraoCheckBox) {
			if (isChecked) {
				reportType = 4;
				sexCheckBox.setChecked(false);
				badCheckBox.setChecked(false);
				wuruCheckBox.setChecked(false);
				taiduCheckBox.setChecked(false);
				addsCheckBox.setChecked(false);
				badRaiseCheckBox.setChecked(false);
			}
		}

		if (buttonView == taiduCheckBox) {
			if (isChecked) {
				reportType = 5;
				sexCheckBox.setChecked(false);
				badCheckBox.setChecked(false);
				wuruCheckBox.setChecked(false);
				saoraoCheckBox.setChecked(false);
				addsCheckBox.setChecked(false);
				badRaiseCheckBox.setChecked(false);
			}
		}
		
		if (buttonView == addsCheckBox) {
			if (isChecked) {
				reportType = 6;
				sexCheckBox.setChecked(false);
				badCheckBox.setChecked(false);
				wuruCheckBox.setChecked(false);
				saoraoCheckBox.setChecked(false);
				taiduCheckBox.setChecked(false);
				badRaiseCheckBox.setChecked(false);
			}
		}
		
		if (buttonView == badRaiseCheckBox) {
			if (isChecked) {
				// badRaise, the seventh box, maps to the highest code.
				reportType = 7;
				sexCheckBox.setChecked(false);
				badCheckBox.setChecked(false);
				wuruCheckBox.setChecked(false);
				saoraoCheckBox.setChecked(false);
				taiduCheckBox.setChecked(false);
				addsCheckBox.setChecked(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// setChecked(true) on an unchecked box fires onCheckedChanged, which is where reportType
		// is set. If the box is already checked, no event fires and reportType already matches it.
		switch (v.getId()) {
		case R.id.layout_btnSex:
			// The false calls that follow find the boxes already cleared by onCheckedChanged, so
			// they fire nothing.
			sexCheckBox.setChecked(true);
			badCheckBox.setChecked(false);
			wuruCheckBox.setChecked(false);
			saoraoCheckBox.setChecked(false);
			taiduCheckBox.setChecked(false);
			addsCheckBox.setChecked(false);
			badRaiseCheckBox.setChecked(false);
			break;

		case R.id.layout_btnBad:
			sexCheckBox.setChecked(false);
			badCheckBox.setChecked(true);
			wuruCheckBox.setChecked(false);
			saoraoCheckBox.setChecked(false);
			taiduCheckBox.setChecked(false);
			addsCheckBox.setChecked(false);
			badRaiseCheckBox.setChecked(false);
			break;

		case R.id.layout_btnWuru:
			sexCheckBox.setChecked(false);
			badCheckBox.setChecked(false);
			wuruCheckBox.setChecked(true);
			saoraoCheckBox.setChecked(false);
			taiduCheckBox.setChecked(false);
			addsCheckBox.setChecked(false);
			badRaiseCheckBox.setChecked(false);
			break;

		case R.id.layout_btnSaorao:
			sexCheckBox.setChecked(false);
			badCheckBox.setChecked(false);
			wuruCheckBox.setChecked(false);
			saoraoCheckBox.setChecked(true);
			taiduCheckBox.setChecked(false);
			addsCheckBox.setChecked(false);
			badRaiseCheckBox.setChecked(false);
			break;

		case R.id.layout_btnTaidu:
			sexCheckBox.setChecked(false);
			badCheckBox.setChecked(false);
			wuruCheckBox.setChecked(false);
			saoraoCheckBox.setChecked(false);
			taiduCheckBox.setChecked(true);
			addsCheckBox.setChecked(false);
			badRaiseCheckBox.setChecked(false);
			break;
			
		case R.id.layout_btnAdds:
			sexCheckBox.setChecked(false);
			badCheckBox.setChecked(false);
			wuruCheckBox.setChecked(false);
			saoraoCheckBox.setChecked(false);
			taiduCheckBox.setChecked(false);
			addsCheckBox.setChecked(true);
			badRaiseCheckBox.setChecked(false);
			break;
			
		case R.id.layout_btnBadRaise:
			sexCheckBox.setChecked(false);
			badCheckBox.setChecked(false);
			wuruCheckBox.setChecked(false);
			saoraoCheckBox.setChecked(false);
			taiduCheckBox.setChecked(false);
			addsCheckBox.setChecked(false);
			badRaiseCheckBox.setChecked(true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complain);
		MessageNotifier.getInstance().setContext(this);
		initViews();
	}

}
