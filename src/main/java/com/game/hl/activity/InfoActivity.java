/*
 * Settings screen for chat notification options: vibrate, sound, speaker, and two "accept" options
 * that only some users see. initViews reads each saved flag from UserSession into its CheckBox and
 * attaches change listeners. bindListeners makes each surrounding row clickable. onClick flips the
 * row's checkbox and writes the new value back to UserSession, and for the first three rows also
 * to the EMChatOptions that onCreate fetches. onCreate obtains chatOptions before any listener is
 * bound, so onClick can rely on it.
 */
package com.game.hl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.view.SildingFinishLinearLayout;

public class InfoActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout shockLayout;
	private RelativeLayout toneLayout;
	private RelativeLayout speakerLayout;
	private RelativeLayout acceptShockLayout;
	private RelativeLayout acceptToneLayout;
	private CheckBox shockCheck;
	private CheckBox toneCheck;
	private CheckBox speakerCheck;
	private CheckBox acceptShockCheck;
	private CheckBox acceptToneCheck;
	public TextView acceptShockText;
	public TextView acceptToneText;
	/**
	 * Chat options from EMChatManager, set in onCreate. Only the vibrate, sound and speaker rows
	 * write to it.
	 */
	public EMChatOptions chatOptions;
	private Button backBtn;
	
	private void initViews(){
		backBtn = (Button)findViewById(R.id.back_btn);
		shockLayout = (RelativeLayout) findViewById(R.id.shock);
		toneLayout = (RelativeLayout) findViewById(R.id.tone);
		speakerLayout = (RelativeLayout) findViewById(R.id.speaker);
		acceptShockLayout = (RelativeLayout) findViewById(R.id.accept_shock);
		acceptToneLayout = (RelativeLayout) findViewById(R.id.accept_tone);
		shockCheck = (CheckBox) findViewById(R.id.shock_ck);
		toneCheck = (CheckBox) findViewById(R.id.tone_ck);
		speakerCheck = (CheckBox) findViewById(R.id.speaker_ck);
		acceptShockCheck = (CheckBox) findViewById(R.id.accept_shock_ck);
		acceptToneCheck = (CheckBox) findViewById(R.id.accept_tone_ck);
		acceptShockText = (TextView) findViewById(R.id.accept_shock_tv);
		acceptToneText = (TextView) findViewById(R.id.accept_tone_tv);
        // Only a user whose UI value is "2" sees the two accept rows. Anyone else gets both
        // layouts and both texts hidden. In the "2" case only acceptShockText is made visible, and
        // acceptToneText keeps the visibility its layout gives it.
        if(!UserSession.getInstance().getUserUi().equals("2")){
        	acceptShockLayout.setVisibility(View.GONE);
        	acceptToneLayout.setVisibility(View.GONE);
        	acceptShockText.setVisibility(View.GONE);
        	acceptToneText.setVisibility(View.GONE);
        }else{
        	acceptShockText.setVisibility(View.VISIBLE);
        }
        if(UserSession.getInstance().isShake())
        	shockCheck.setChecked(true);
        else 
        	shockCheck.setChecked(false);
        if(UserSession.getInstance().isWaring())
        	toneCheck.setChecked(true);
        else 
        	toneCheck.setChecked(false);
        if(UserSession.getInstance().isSpeaker()){
        	speakerCheck.setChecked(true);
        }else
        	speakerCheck.setChecked(false);
        // The two accept checkboxes are inverted: a true isAcceptShake or isAcceptSpeaker shows as
        // unchecked, and false shows as checked.
        if(UserSession.getInstance().isAcceptShake())
        	acceptShockCheck.setChecked(false);
        else 
        	acceptShockCheck.setChecked(true);
        
        if(UserSession.getInstance().isAcceptSpeaker())
        	acceptToneCheck.setChecked(false);
        else 
        	acceptToneCheck.setChecked(true);
    	// Listeners are attached after the initial setChecked calls, so loading the saved state
    	// does not fire them.
    	shockCheck.setOnCheckedChangeListener(new InfoVibrateSwitchListener(this));
    	toneCheck.setOnCheckedChangeListener(new InfoSoundSwitchListener(this));
    	speakerCheck.setOnCheckedChangeListener(new InfoSpeakerSwitchListener(this));
    	acceptShockCheck.setOnCheckedChangeListener(new InfoInvertedSwitchListener(this));
    	acceptToneCheck.setOnCheckedChangeListener(new InfoInvertedFlagSwitchListener(this));
    	//侧滑关闭页面
		SildingFinishLinearLayout sildingFinishLayout = (SildingFinishLinearLayout) this
				.findViewById(R.id.sildingFinishLayout);
		// setTouchView is handed the sliding layout itself, so the layout is both the swipe
		// container and the view the gesture is tracked on.
		sildingFinishLayout.setOnSildingFinishListener(new InfoCloseListener(this));
		sildingFinishLayout.setTouchView(sildingFinishLayout);
	}


	private void bindListeners() {
		backBtn.setOnClickListener(this);
		// The whole row is clickable, not just the checkbox, and onClick keeps session, chat
		// options and checkbox in step.
		shockLayout.setOnClickListener(this);
		toneLayout.setOnClickListener(this);
		speakerLayout.setOnClickListener(this);
		acceptShockLayout.setOnClickListener(this);
		acceptToneLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.shock:
			// Each toggle row follows one pattern: read the current checkbox, store the opposite
			// in UserSession, mirror it to chatOptions, then set the checkbox. For example, a
			// checked vibrate box leads to setShake(false), setNoticedByVibrate(false) and
			// unchecking.
			if(shockCheck.isChecked()){
				UserSession.getInstance().setShake(false);
				chatOptions.setNoticedByVibrate(false);
				shockCheck.setChecked(false);
			}else{
				UserSession.getInstance().setShake(true);
				chatOptions.setNoticedByVibrate(true);
				shockCheck.setChecked(true);
			}
			break;
		case R.id.tone:
			if(toneCheck.isChecked()){
				UserSession.getInstance().setWaring(false);
				chatOptions.setNoticeBySound(false);
				toneCheck.setChecked(false);
			}else{
				UserSession.getInstance().setWaring(true);
				chatOptions.setNoticeBySound(true);
				toneCheck.setChecked(true);
			}
			break;
		case R.id.speaker:
			if(speakerCheck.isChecked()){
				UserSession.getInstance().setSpeaker(false);
				chatOptions.setUseSpeaker(false);
				speakerCheck.setChecked(false);
			}else{
				UserSession.getInstance().setSpeaker(true);
				chatOptions.setUseSpeaker(true);
				speakerCheck.setChecked(true);
			}
			break;
		case R.id.accept_shock:
			// The accept rows keep the inversion from initViews: unchecking a checked box stores
			// setAcceptShake(true). These rows update only UserSession, not chatOptions.
			if(acceptShockCheck.isChecked()){
				UserSession.getInstance().setAcceptShake(true);
				acceptShockCheck.setChecked(false);
			}else{
				UserSession.getInstance().setAcceptShake(false);
				acceptShockCheck.setChecked(true);
			}
			break;
		case R.id.accept_tone:
			// Same inverted mapping as the shake row, stored through setAcceptSpeaker.
			if(acceptToneCheck.isChecked()){
				UserSession.getInstance().setAcceptSpeaker(true);
				acceptToneCheck.setChecked(false);
			}else{
				UserSession.getInstance().setAcceptSpeaker(false);
				acceptToneCheck.setChecked(true);
			}
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_set);
		// This must run before initViews and bindListeners, because onClick dereferences
		// chatOptions.
		chatOptions = EMChatManager.getInstance().getChatOptions();
		MessageNotifier.getInstance().setContext(this);
		initViews();
		bindListeners();
	}
	
}
