/*
 * Lists the user's chat contacts and supports opening a chat, group messaging and deleting
 * contacts in an edit mode. loadContacts copies MessageNotifier's visible contacts into the
 * ContactAdapter's contacts and checkedStates lists, which stay index-aligned, and collects their
 * user IDs in uids for group sending. In edit mode, checkedCount tracks how many entries are
 * checked and keeps the select-all box and its text in step. The delete button snapshots the
 * checked entries into this activity's own contacts and checkedStates lists, which
 * deleteSelectedContacts then removes from the adapter. onCreate must call loadContacts before
 * initViews, because the list view is given the adapter that loadContacts creates.
 */
package com.game.hl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.hl.R;
import com.game.hl.core.ChatContact;
import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.ContactDeleteResp;
import com.game.hl.entity.reponseBean.GetChatInfoResp;
import com.game.hl.entity.requestBean.ContactDeleteReq;
import com.game.hl.entity.requestBean.GetChatInfoReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.UserData;
import com.game.hl.utils.CommonUtils;
import com.game.hl.view.normal.PromptDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 供灵侍联系人列表页
 * 
 */
public class ServantLinkmanActivity extends BaseActivity implements
		View.OnClickListener {
	private Button backButton;
	private LinearLayout massSendLayout, allCheckLayout;
	private RelativeLayout editLayout;
	private CheckBox allCheckBox;
	private TextView editorText, allCheckText, deleteText, noneText1, noneText2;
	private ListView contactListView;
	private ImageView noneImage;
	ContactAdapter adapter;
	/**
	 * User IDs in the same order as the adapter's contacts; the whole list goes to the group send
	 * screen and is pruned on deletion.
	 */
	private ArrayList<String> uids = new ArrayList<String>();
	/**
	 * True while the edit bar is shown; group sending is refused in this state.
	 */
	boolean editMode = false;
	/**
	 * Number of checked entries; the select-all actions set it to the list size or count it down
	 * to zero.
	 */
	private int checkedCount = 0;
	/**
	 * Comma-terminated list of checked user IDs built by the delete button, such as "12,34,".
	 */
	private String selectedNames = "";
	/**
	 * Snapshot of the checked contacts taken when delete is pressed; deleteSelectedContacts uses
	 * it and then empties it.
	 */
	public List<ChatContact> contacts = new ArrayList<ChatContact>();
	/**
	 * Parallel snapshot of the checked states, so every entry in it is true.
	 */
	public List<Boolean> checkedStates = new ArrayList<Boolean>();
	DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.trackEvent(this, "联系人按钮点击成功");
		setContentView(R.layout.activity_linkman_list_servant);
		noneImage = (ImageView) findViewById(R.id.none_image);
		noneText1 = (TextView) findViewById(R.id.none_text1);
		noneText2 = (TextView) findViewById(R.id.none_text2);
		MessageNotifier.getInstance().setContext(this);
		// Avatars are drawn round with radius 200 and cached on disk only.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.talk_pic_user)
				.displayer(new RoundedBitmapDisplayer(200)).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		// The placeholder views are looked up above because loadContacts toggles them, and the
		// adapter it creates must exist before initViews attaches it.
		loadContacts();
		initViews();
		setListeners();
	}

	private void loadContacts() {
		adapter = new ContactAdapter(this, this);
		List<ChatContact> tempContacts;
		// With no contacts, the placeholder views are shown and the adapter stays empty.
		if (MessageNotifier.getInstance().loadVisibleContacts().size() > 0) {
			noneImage.setVisibility(View.INVISIBLE);
			noneText1.setVisibility(View.INVISIBLE);
			noneText2.setVisibility(View.INVISIBLE);

			tempContacts = new ArrayList<ChatContact>();
			tempContacts = MessageNotifier.getInstance().loadVisibleContacts();

			// Each contact adds one adapter contact, one unchecked state and its uid, keeping the
			// three lists aligned.
			for (int i = 0; i < tempContacts.size(); i++) {
				adapter.contacts.add(tempContacts.get(i));
				adapter.checkedStates.add(false);
				uids.add(tempContacts.get(i).getUserId());
			}
		} else {
			noneImage.setVisibility(View.VISIBLE);
			noneText1.setVisibility(View.VISIBLE);
			noneText2.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();

	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		massSendLayout.setOnClickListener(this);
		editorText.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		allCheckText.setOnClickListener(this);
		allCheckLayout.setOnClickListener(this);
		allCheckBox.setOnClickListener(this);
	}

	/**
	 * The dialog's sure action goes to DeleteConfirmListener with the joined IDs.
	 */
	private void showDeleteDialog(String selectedNames) {
		final PromptDialog dialog = new PromptDialog(this, "温馨提示",
				"确认删除联系人？");
		dialog.setSureText("确定");
		dialog.setCancelText("取消");
		dialog.setSureListener(new DeleteConfirmListener(this, selectedNames, dialog));
		dialog.show();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		editorText = (TextView) findViewById(R.id.contact_editor);
		allCheckText = (TextView) findViewById(R.id.contact_allcheck_text);
		deleteText = (TextView) findViewById(R.id.contact_delete_text);
		allCheckBox = (CheckBox) findViewById(R.id.contact_allcheck_ck);
		editLayout = (RelativeLayout) findViewById(R.id.chat_contacts_editlayout);
		allCheckLayout = (LinearLayout) findViewById(R.id.contact_allcheck_layout);
		massSendLayout = (LinearLayout) findViewById(R.id.chat_contacts_mass_layout);
		contactListView = (ListView) findViewById(R.id.chat_contacts_listView);
		contactListView.setAdapter(adapter);
		contactListView.setOnItemClickListener(new ContactItemClickListener(
				this));
	}

	final void queryContact(String userId) {
		// The userId travels to the login2 result through ChatLoginCallback.
		MessageNotifier.getInstance().login2(
				new ChatLoginCallback(this, userId));
	}

	/**
	 * Runs when an entry is unchecked: if every entry was checked, select-all is cleared first, so
	 * with 3 contacts a count of 3 turns the box off and becomes 2.
	 */
	final void onItemUnchecked() {
		if (checkedCount == adapter.contacts.size()) {
			allCheckBox.setChecked(false);
			allCheckText.setText("全选");
		}
		checkedCount--;
		adapter.notifyDataSetChanged();
	}

	final void onItemChecked() {
		// Runs on check: a count of size minus one means this check completes the set, so with 3
		// contacts a count of 2 turns the box on and becomes 3.
		if (checkedCount == adapter.contacts.size() - 1) {
			allCheckBox.setChecked(true);
			allCheckText.setText("全不选");
		}
		checkedCount++;
		adapter.notifyDataSetChanged();
	}

	final void deleteSelectedContacts() {
		// Deletes each snapshot contact and drops its ID from uids.
		for (int i = 0; i < contacts.size(); i++) {
			contacts.get(i).delete();
			uids.remove(contacts.get(i).getUserId());
		}
		adapter.contacts.removeAll(contacts);
		// removeAll on Booleans drops every adapter state equal to a snapshot value; the snapshot
		// holds only true, so all checked states go and the unchecked ones stay aligned with the
		// remaining contacts, e.g. [true, false, true] becomes [false].
		adapter.checkedStates.removeAll(checkedStates);
		adapter.notifyDataSetChanged();
		editLayout.setVisibility(View.GONE);
		allCheckBox.setChecked(false);
		allCheckText.setText("全选");
		editorText.setText("编辑");
		editMode = false;
		checkedCount = 0;
		selectedNames = "";
		// Clears both snapshots for the next delete.
		contacts.removeAll(contacts);
		checkedStates.removeAll(checkedStates);
	}

	/**
	 * 删除联系人
	 * 
	 * @param uid
	 */
	public void deleteContact(String uid) {
		// Sends ContactDeleteReq for one uid; ContactDeleteCallback handles the reply.
		RequestHelper.getInstance().send(this, new ContactDeleteReq(uid),
				ContactDeleteResp.class, new ContactDeleteCallback(this));
	}

	/**
	 * 开启聊天
	 * 
	 * @param userId
	 * @param string
	 */
	public void openChat(String userId, String string) {
		// ID "1" and the service account open directly through MessageNotifier; any other ID first
		// fetches chat info, and ContactInfoCallback handles that reply.
		if (userId.equals("1") || userId.equals(UserData.getInstance().serviceAccount)) {
			if (userId.equals(UserData.getInstance().serviceAccount)) {
				CommonUtils.trackEvent(mContext, "点击联系人列表客服开聊按钮");
			}
			MessageNotifier.getInstance().openChat(userId);
		} else {
			RequestHelper.getInstance().send(this,
					new GetChatInfoReq(userId, string), GetChatInfoResp.class,
					new ContactInfoCallback(this, userId));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.contact_editor:
			// Entering edit mode only shows the bar; leaving it unchecks every entry and resets
			// the count.
			if (editLayout.getVisibility() == View.GONE) {
				editorText.setText("取消");
				editMode = true;
				editLayout.setVisibility(View.VISIBLE);
			} else if (editLayout.getVisibility() == View.VISIBLE) {
				CommonUtils.trackEvent(this, "联系人编辑按钮点击成功");
				allCheckText.setText("全选");
				editorText.setText("编辑");
				editMode = false;
				editLayout.setVisibility(View.GONE);
				allCheckBox.setChecked(false);
				for (int i = 0; i < adapter.contacts.size(); i++) {
					adapter.checkedStates.set(i, false);
				}
				checkedCount = 0;
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.contact_allcheck_layout:
			// For the layout and the text, the box has not toggled yet, so a checked box means
			// clear all; unchecking decrements once per contact, so a full count of 4 ends at 0.
			if (allCheckBox.isChecked()) {
				allCheckText.setText("全选");
				allCheckBox.setChecked(false);
				for (int i = 0; i < adapter.contacts.size(); i++) {
					checkedCount--;
					adapter.checkedStates.set(i, false);
				}
			} else {
				allCheckText.setText("全不选");
				allCheckBox.setChecked(true);
				for (int i = 0; i < adapter.contacts.size(); i++) {
					adapter.checkedStates.set(i, true);
				}
				checkedCount = adapter.contacts.size();
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.contact_allcheck_ck:
			// A click on the checkbox itself has already toggled it, so here a checked box means
			// select all, the reverse of the layout and text cases.
			if (allCheckBox.isChecked()) {
				allCheckBox.setChecked(true);
				allCheckText.setText("全不选");
				for (int i = 0; i < adapter.contacts.size(); i++) {
					adapter.checkedStates.set(i, true);
				}
				checkedCount = adapter.contacts.size();
			} else {
				allCheckText.setText("全选");
				allCheckBox.setChecked(false);
				for (int i = 0; i < adapter.contacts.size(); i++) {
					checkedCount--;
					adapter.checkedStates.set(i, false);
				}
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.contact_allcheck_text:
			if (allCheckBox.isChecked()) {
				allCheckText.setText("全选");
				allCheckBox.setChecked(false);
				for (int i = 0; i < adapter.contacts.size(); i++) {
					checkedCount--;
					adapter.checkedStates.set(i, false);
				}
			} else {
				allCheckText.setText("全不选");
				allCheckBox.setChecked(true);
				for (int i = 0; i < adapter.contacts.size(); i++) {
					adapter.checkedStates.set(i, true);
				}
				checkedCount = adapter.contacts.size();
			}

			adapter.notifyDataSetChanged();
			break;
		case R.id.contact_delete_text:
			// Rebuilds the snapshot from scratch, so earlier presses leave nothing behind.
			selectedNames = "";
			contacts.removeAll(contacts);
			checkedStates.removeAll(checkedStates);
			for (int i = 0; i < adapter.contacts.size(); i++) {
				if (adapter.checkedStates.get(i)) {
					selectedNames += adapter.contacts.get(i).getUserId() + ",";
					contacts.add(adapter.contacts.get(i));
					checkedStates.add(adapter.checkedStates.get(i));
				}
			}
			if (!selectedNames.equals("")) {
				// The joined IDs block deletion when the service account is one of the selected
				// IDs.
				if (("," + selectedNames).contains("," + UserData.getInstance().serviceAccount + ",")) {
					CommonUtils.showToast(mContext,
							"对不起，您不能从联系人中删除客服！");
				} else {
					showDeleteDialog(selectedNames);
				}
			} else if (adapter.contacts.size() > 0) {
				CommonUtils.showToast(this, "请选择您要删除的联系人！");
			} else {
				CommonUtils.showToast(this, "您还没有联系人，快去嗨聊吧！");
			}

			break;
		case R.id.chat_contacts_mass_layout:
			if (editMode) {
				CommonUtils.showToast(this, "您退出编辑模式,才可以使用此功能！");
			} else if (adapter.contacts.size() == 0) {
				CommonUtils.showToast(this, "您还没有联系人,暂时无法使用群发功能!");
			} else {
				// The full uids list goes to the group send screen as the "uids" extra, with
				// FLAG_ACTIVITY_NEW_TASK set.
				Intent intent = new Intent(this,
						GroupSendMessageAvtivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putStringArrayListExtra("uids", uids);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the list each time the screen returns to the foreground.
		adapter.notifyDataSetChanged();
	}

}
