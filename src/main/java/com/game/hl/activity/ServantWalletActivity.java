/*
 * Servant wallet screen that shows the balance and the state of the latest withdrawal application,
 * and lets the user pick an exchange item. onCreate loads UserData, requests the application info
 * through ServantWalletApplyCallback, then builds the views. Listener and callback classes receive
 * the activity and work through its package-visible fields (accountEdit, nameEdit, selectedIndex,
 * amount, status) and its public methods. These are showConfirmDialog, applyExchange,
 * updateStatusView and updateBalance. Submitting opens a confirmation dialog, and confirming it
 * goes through ExchangeConfirmClickListener.
 */
package com.game.hl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ApplyInfoResp;
import com.game.hl.entity.reponseBean.ExchangeApplyResp;
import com.game.hl.entity.requestBean.ApplyInfoReq;
import com.game.hl.entity.requestBean.ExchangeApplyReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.game.hl.view.normal.MesRadioGroup;
import com.game.hl.view.normal.PromptDialog;

/**
 * 服务者钱包
 */
public class ServantWalletActivity extends BaseActivity {
	private Button backButton;
	private Button recordButton;
	EditText accountEdit;
	EditText nameEdit;
	private Button submitButton;
	private MesRadioGroup payRadioGroup;
	private TextView balanceText;
	private TextView contentText;
	private TextView stateText;
	private ImageView stateImage;

	/**
	 * Index into UserData's exchangeGoods, read by showConfirmDialog. It starts at 0, matching the
	 * first radio that initViews checks.
	 */
	int selectedIndex;
	/**
	 * amount and status are read only by updateStatusView. A null status hides the application
	 * views.
	 */
	String amount = null;
	String status = null;

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		recordButton = (Button) findViewById(R.id.title_wallet_record_btn);
		balanceText = (TextView) findViewById(R.id.girl_wallet_balance);
		contentText = (TextView) findViewById(R.id.girl_wallet_apply_content);
		stateText = (TextView) findViewById(R.id.girl_wallet_apply_state);
		stateImage = (ImageView) findViewById(R.id.girl_wallet_apply_image);
		accountEdit = (EditText) findViewById(R.id.wallet_pay_account);
		nameEdit = (EditText) findViewById(R.id.wallet_pay_name);
		payRadioGroup = (MesRadioGroup) findViewById(R.id.girl_wallet_radiogroup);
		// Restores the saved payment account and name only when a saved account is non-empty.
		if (!Prefs.getString("wallet_pay_account").equals("") && Prefs.getString("wallet_pay_account") != null) {
			accountEdit.setText(Prefs.getString("wallet_pay_account"));
			nameEdit.setText(Prefs.getString("wallet_pay_name"));
		}

		// Each exchange item adds a radio whose id is its list index, so a checked id maps
		// straight to exchangeGoods. A divider follows each radio. For example, 3 items give ids
		// 0, 1 and 2 with divider heights 2, 2 and 0, so no line appears after the last one.
		for (int i = 0; i < UserData.getInstance().exchangeGoods.size(); i++) {
			RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.mes_radio_button, null);
			rb.setId(i);
			rb.setText(UserData.getInstance().exchangeGoods.get(i).title);
			payRadioGroup.addView(rb, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			if (i == 0) {
				rb.setChecked(true);
			}
			// 分割线
			TextView textView = new TextView(this);
			if (i == UserData.getInstance().exchangeGoods.size() - 1) {
				textView.setHeight(0);
			} else {
				textView.setHeight(2);
			}
			textView.setBackgroundColor(getResources().getColor(R.color.commen_line));
			textView.setPadding(5, 5, 5, 5);
			payRadioGroup.addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}

		submitButton = (Button) findViewById(R.id.girl_sumbmit);
		// 提交申请
		submitButton.setOnClickListener(new WalletSubmitClickListener(this));
		// 兑换选择器
		payRadioGroup.setOnCheckedChangeListener(new RadioSelectListener(this));
		// 关闭
		backButton.setOnClickListener(new WalletCloseClickListener(this));
		// 兑换记录
		recordButton.setOnClickListener(new ServantWalletRecordListener(this));

		// The balance comes from UserSession, not from the apply-info response.
		updateBalance();
	}

	final void showConfirmDialog() {
		// The message is built when the dialog opens, from the selected item's title and the
		// current contents of the account and name fields.
		PromptDialog dailyDateDialog = new PromptDialog(ServantWalletActivity.this, "兑换信息确认", "是否确定兑换"
				+ UserData.getInstance().exchangeGoods.get(selectedIndex).title + "到以下账户:" + "\n支付宝账号:"
				+ accountEdit.getText().toString() + "\n支付宝名字:" + nameEdit.getText().toString()
				+ "\n20%个人所得税由我公司代扣代缴,若信息无误7个工作日到账");
		dailyDateDialog.setSureText("确定");
		dailyDateDialog.setCancelText("取消");

		// The confirm listener is given the dialog so it can act on it after the user confirms.
		dailyDateDialog.setSureListener(new ExchangeConfirmClickListener(this, dailyDateDialog));

		dailyDateDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_girl_wallet);
		UserData.getInstance().loadAll();
		MessageNotifier.getInstance().setContext((Context) this);
		// The apply-info request is started before initViews builds the views.
		loadApplyInfo();
		initViews();
	}

	/**
	 * 更新余额
	 */
	public void updateBalance() {
		balanceText.setText("余额:" + UserSession.getInstance().getMoney() + "元");
	}

	/**
	 * 申请兑换
	 */
	public void applyExchange(String useraccount, String username, String sum, String utok) {
		CommonUtils.trackEvent(ServantWalletActivity.this, "点击申请提现提交按钮");

		showProgressHUD("");
		// The progress HUD is shown before the request; ExchangeApplyCallback handles the
		// response.
		RequestHelper.getInstance().send(this, new ExchangeApplyReq(useraccount, username, sum, utok),
				ExchangeApplyResp.class, new ExchangeApplyCallback(this));

	}

	/**
	 * 更新显示申请信息
	 */
	public void updateStatusView() {
		// Status "1" shows "待审核" (pending review) and "2" shows "结算中" (settling). Only "2" also
		// changes the text color. Any other value, null included, hides the content, state text
		// and image.
		if ("1".equals(status)) {// 待审核
			contentText.setVisibility(View.VISIBLE);
			stateText.setVisibility(View.VISIBLE);
			stateImage.setVisibility(View.VISIBLE);
			submitButton.setBackgroundResource(R.drawable.choose_btn_woman_normal_1);
			contentText.setText("提现" + amount + "元");
			stateText.setText("待审核");
		} else if ("2".equals(status)) {// 结算中
			contentText.setVisibility(View.VISIBLE);
			stateText.setVisibility(View.VISIBLE);
			stateImage.setVisibility(View.VISIBLE);
			submitButton.setBackgroundResource(R.drawable.choose_btn_woman_normal_1);
			contentText.setText("提现" + amount + "元");
			stateText.setText("结算中");
			stateText.setTextColor(getResources().getColor(R.color.title_text_alpha));
		} else {
			contentText.setVisibility(View.GONE);
			stateText.setVisibility(View.GONE);
			stateImage.setVisibility(View.GONE);
		}

	}

	/**
	 * 拉取提现申请信息
	 */
	public void loadApplyInfo() {
		// The request takes no arguments; its result goes to ServantWalletApplyCallback.
		RequestHelper.getInstance().send(this, new ApplyInfoReq(), ApplyInfoResp.class,
				new ServantWalletApplyCallback(this));
	}
}
