/*
 * Sends one text to every user id passed in the intent's "uids" extra. An empty input sends a
 * default greeting instead. Each message is a text EMMessage with order attributes, added to that
 * user's local conversation and sent with a SendMessageCallback carrying its index.
 * notifySendResult moves the result onto the UI thread through GroupSendFinishTask.
 */
package com.game.hl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.game.hl.R;
import com.game.hl.core.UserSession;
import com.game.hl.messaging.MessageNotifier;

import java.util.ArrayList;

/**
 * 消息群发功能
 * 
 */
public class GroupSendMessageAvtivity extends BaseActivity implements
		View.OnClickListener {

	EditText messageEdit;
	TextView remindText;
	private Button sendButton;
	private Button backButton;
	/**
	 * Package-private like messageEdit and remindText, so GroupSendTextWatcher, which receives
	 * this activity, can read them.
	 */
	int maxLength = 20;
	ArrayList<String> receiverIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_send_message);
		MessageNotifier.getInstance().setContext(this);
		loadReceivers();
		initViews();
		setListeners();
	}

	public void loadReceivers() {
		// The launching intent must carry "uids"; without it this returns null, and the size check
		// on send would throw.
		receiverIds = getIntent().getStringArrayListExtra("uids");
	}

	/**
	 * Can be called from a send callback's thread; the UI work runs in GroupSendFinishTask on the
	 * main thread.
	 */
	public void notifySendResult(int sendIndex) {
		runOnUiThread(new GroupSendFinishTask(this, sendIndex));
	}

	public void sendMessageTo(String toId, String content, int sendIndex) {
		EMConversation connersation = EMChatManager.getInstance()
				.getConversation(toId);
		// Builds a text message addressed to toId and lets MessageNotifier add its order
		// attributes before storing it.
		EMMessage localEMMessage = EMMessage.createSendMessage(Type.TXT);
		TextMessageBody localTextMessageBody = new TextMessageBody(content);
		localEMMessage.addBody(localTextMessageBody);
		localEMMessage.setReceipt(toId);
		MessageNotifier.getInstance().fillOrderAttributes(localEMMessage);

		// Adding to the conversation before sending puts the message in local history at once,
		// whatever the send outcome.
		connersation.addMessage(localEMMessage);
		setResult(RESULT_OK);
		final EMMessage cmdMessage = EMMessage.createSendMessage(Type.CMD);
		CmdMessageBody cmdBody = new CmdMessageBody("action1");
		cmdMessage.setReceipt(toId);
		cmdMessage.setAttribute("name",
				UserSession.getInstance().getUsername());
		cmdMessage.setAttribute("head",
				UserSession.getInstance().getUserHead());
		MessageNotifier.getInstance();
		cmdMessage.setAttribute("type", 0);
		cmdMessage.addBody(cmdBody);
		// The index lets the callback tell which receiver finished; with three receivers the
		// indices are 0, 1 and 2.
		EMChatManager.getInstance().sendMessage(localEMMessage,
				new SendMessageCallback(this, sendIndex));

	}

	public void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		messageEdit = (EditText) findViewById(R.id.group_send_text);
		remindText = (TextView) findViewById(R.id.appraise_textword_remind);
		sendButton = (Button) findViewById(R.id.group_send_btn);
	}

	public void setListeners() {
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		messageEdit.addTextChangedListener(new GroupSendTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.group_send_btn:
			// An empty receiver list shows a toast and sends nothing.
			if (receiverIds.size() < 1) {
				Toast.makeText(this, "您暂时还没有联系人！亲*_*", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Empty input sends the default greeting to every receiver; otherwise the typed text
			// is sent, in list order.
			if (messageEdit.getText().toString().equals("")
					|| messageEdit.getText().toString().length() == 0) {
				for (int i = 0; i < receiverIds.size(); i++) {
					sendMessageTo(receiverIds.get(i), "嗨，最近还好吗？", i);
				}
			} else {
				for (int i = 0; i < receiverIds.size(); i++) {
					sendMessageTo(receiverIds.get(i), messageEdit.getText()
							.toString(), i);
				}
			}
			break;
		default:
			break;
		}
	}

}
