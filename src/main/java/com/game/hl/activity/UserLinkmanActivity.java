/*
 * Shows the chat contact list, opens a chat when an entry is tapped, and has an edit mode for
 * deleting several contacts at once. The contacts and checkedStates lists in LinkmanAdapter are
 * indexed together by list position. checkedCount follows how many are checked so the select-all
 * box and its label stay in step. For a delete, the checked rows are gathered into a comma-joined
 * id string and into selectedContacts and selectedStates, the service account is refused, and a
 * confirmation dialog is shown. deleteSelected then removes them locally and leaves edit mode.
 * onCreate finds the empty-state views and calls setupAdapter before initViews, because
 * setupAdapter uses those views and initViews attaches the adapter.
 */
package com.game.hl.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.game.hl.R;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.ChatContact;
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

public class UserLinkmanActivity extends BaseActivity implements
        View.OnClickListener {

	private Button backButton;


    private ImageView noneImage;
    private TextView noneText1;
    private TextView noneText2;

    private TextView editorText;

    private RelativeLayout editLayout;
    private TextView deleteText;
    private TextView allCheckText;
    private CheckBox allCheckBox;
    private LinearLayout allCheckLayout;

    private ListView listView;
    LinkmanAdapter adapter;

    DisplayImageOptions displayOptions;

    /**
     * True while the edit bar is visible; item taps then toggle a check box instead of opening a
     * chat.
     */
    boolean editing = false;



    /**
     * Counts the checked rows; compared with the contact count to decide the select-all state.
     */
    private int checkedCount = 0;

    /**
     * Ids of the rows being deleted, each followed by a comma, as in "12,34,".
     */
    private String deleteIds = "";

    /**
     * Filled by the delete click from the checked rows and emptied again by deleteSelected.
     */
    public List<ChatContact> selectedContacts = new ArrayList<>();
    public List<Boolean> selectedStates = new ArrayList<>();


    private void setupAdapter() {
        adapter = new LinkmanAdapter(this, this);
        // Only a non-empty contact list replaces the adapter's contacts; checkedStates gets one
        // false per contact so both lists stay the same length.
        if(MessageNotifier.getInstance().loadVisibleContacts().size()>0){

            noneImage.setVisibility(View.INVISIBLE);
            noneText1.setVisibility(View.INVISIBLE);
            noneText2.setVisibility(View.INVISIBLE);

            adapter.contacts = MessageNotifier.getInstance().loadVisibleContacts();
            for (int i = 0; i < adapter.contacts.size(); i++) {
                adapter.checkedStates.add(false);
            }
        }else {
            noneImage.setVisibility(View.VISIBLE);
            noneText1.setVisibility(View.VISIBLE);
            noneText2.setVisibility(View.VISIBLE);
        }


        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {

        backButton.setOnClickListener(this);
        editorText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        allCheckText.setOnClickListener(this);
        allCheckLayout.setOnClickListener(this);
        allCheckBox.setOnClickListener(this);
    }

    private void showDeleteConfirm(final String id) {
        PromptDialog dialog = new PromptDialog(this, "温馨提示", "确认删除联系人？");
        dialog.setSureText("确定");
        dialog.setCancelText("取消");
        dialog.setSureListener(new DeleteConfirmListener(UserLinkmanActivity.this, id, dialog));
        dialog.show();
    }




    /**
     * 初始化界面
     */
    private void initViews() {

        backButton = (Button) findViewById(R.id.back_btn);
        editorText = (TextView) findViewById(R.id.contact_editor);
        allCheckText = (TextView) findViewById(R.id.contact_allcheck_text);
        deleteText = (TextView) findViewById(R.id.contact_delete_text);
        allCheckBox = (CheckBox) findViewById(R.id.contact_allcheck_ck);
        editLayout = (RelativeLayout) findViewById(R.id.chat_contacts_editlayout);
        allCheckLayout = (LinearLayout) findViewById(R.id.contact_allcheck_layout);
        listView = (ListView) findViewById(R.id.chat_contacts_listView);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ChatContact contact = adapter.getItem(position);
                if (editing) {

                    adapter.onItemCheck(position, view, contact);
                } else {

                    openChat(contact.getUserId(), contact.getNickname());
                }
            }

        });
    }

    /**
     * 登录聊天服务器
     */
    final void loginChat(final String userId){
        // On a successful login the chat with userId opens; on an error the server message is
        // shown as a toast, and progress is ignored.
        MessageNotifier.getInstance().login2(new EMCallBack() {

            @Override
            public void onSuccess() {
                MessageNotifier.getInstance().openChat(userId);
            }


            @Override
            public void onError(int code, String message) {
                CommonUtils.showToast(UserLinkmanActivity.this, message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    final void onItemUnchecked() {
        // Runs for a row being unchecked. If every row was checked before the decrement,
        // select-all is cleared; with 5 contacts, 5 drops to 4 and the box unchecks.
        if(checkedCount == adapter.contacts.size()) {
            allCheckBox.setChecked(false);
            allCheckText.setText("全选");
        }
        checkedCount--;
        adapter.notifyDataSetChanged();
    }

    final void onItemChecked() {
        // Runs for a row being checked. Reaching the full count sets select-all; with 5 contacts,
        // 4 becomes 5 and the box checks.
        if(checkedCount == adapter.contacts.size()-1) {
            allCheckBox.setChecked(true);
            allCheckText.setText("全不选");
        }
        checkedCount++;
        adapter.notifyDataSetChanged();
    }

    final void deleteSelected() {

        for (int i = 0; i < selectedContacts.size(); i++) {
            // Each selected contact is deleted through its own delete method before the lists are
            // trimmed.
            selectedContacts.get(i).delete();
        }
        adapter.contacts.removeAll(selectedContacts);
        // List.removeAll removes every element equal to one in selectedStates, which holds only
        // true, so every true entry in checkedStates is dropped.
        adapter.checkedStates.removeAll(selectedStates);
        adapter.notifyDataSetChanged();

        editLayout.setVisibility(View.GONE);
        allCheckBox.setChecked(false);
        allCheckText.setText("全选");
        editorText.setText("编辑");
        editing = false;
        checkedCount = 0;
        deleteIds = "";
        selectedContacts.removeAll(selectedContacts);
        selectedStates.removeAll(selectedStates);
    }





    public void deleteContact(String id) {
        // Sends the given id string as one ContactDeleteReq; ContactDeleteCallback handles the
        // response.
        ContactDeleteReq req = new ContactDeleteReq(id);

        ContactDeleteCallback lsnr =new
                ContactDeleteCallback(this);

        RequestHelper.getInstance().send(
                this, req, ContactDeleteResp.class, lsnr);
    }


    /**
     * User id "1" and the service account open a chat directly. Any other id first requests chat
     * info from the server, and ContactInfoCallback receives the userId.
     */
    public void openChat(String userId, String nickname) {

        if (userId.equals("1") || userId.equals(UserData.getInstance().serviceAccount) ) {


            // Only the service account logs a tracking event; user "1" opens the chat without one.
            if (userId.equals(UserData.getInstance().serviceAccount) ) {
                CommonUtils.trackEvent(this, "点击联系人列表客服开聊按钮");
            }
            MessageNotifier.getInstance().openChat(userId);
        } else {
            GetChatInfoReq postObj = new GetChatInfoReq(userId, nickname);
            ContactInfoCallback listener =new
                    ContactInfoCallback(this, userId);

            RequestHelper.getInstance().send(this, postObj, GetChatInfoResp.class, listener);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.contact_editor:

                // The edit bar's visibility decides the toggle; leaving edit mode clears every
                // check and resets the count to zero.
                if (editLayout.getVisibility() == View.GONE) {
                    editorText.setText("取消");
                    editing = true;
                    editLayout.setVisibility(View.VISIBLE);
                } else if (editLayout.getVisibility() == View.VISIBLE) {
                    CommonUtils.trackEvent(this, "联系人编辑按钮点击成功");
                    allCheckText.setText("全选");
                    editorText.setText("编辑");
                    editing = false;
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

                if (allCheckBox.isChecked()== true) {
                    allCheckText.setText("全选");
                    allCheckBox.setChecked(false);

                    for (int i = 0; i < adapter.contacts.size(); i++) {
                        // Decrements once per contact, which takes a full count of N down to zero.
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
                // A CheckBox has already toggled itself when onClick runs, so isChecked here is
                // the new state; the other select-all handlers instead flip the box themselves.
                if (allCheckBox.isChecked() == true) {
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
                if (allCheckBox.isChecked() == true) {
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
                // The id string and selection lists are rebuilt from scratch on every delete
                // click.
                deleteIds = "";
                selectedContacts.removeAll(selectedContacts);
                selectedStates.removeAll(selectedStates);
                for (int i = 0; i < adapter.contacts.size(); i++) {
                    boolean isSeleted = adapter.checkedStates.get(i);
                    if (isSeleted) {
                        deleteIds += adapter.contacts.get(i).getUserId() + ",";
                        selectedContacts.add(adapter.contacts.get(i));
                        selectedStates.add(adapter.checkedStates.get(i));
                    }
                }


                // Nothing checked gives one of two toasts, depending on whether the list has any
                // contacts.
                if (deleteIds.equals("")) {
                    if(adapter.contacts.size()>0){
                        CommonUtils.showToast(UserLinkmanActivity.this,"请选择您要删除的联系人！");
                    }else {
                        CommonUtils.showToast(UserLinkmanActivity.this,"您还没有联系人，快去嗨聊吧！");
                    }

                } else if (("," + deleteIds).contains("," + UserData.getInstance().serviceAccount + ",")) {
                    CommonUtils.showToast(UserLinkmanActivity.this,"对不起，您不能从联系人中删除客服！");
                    return;
                } else {
                    showDeleteConfirm(deleteIds);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracking event is logged before the layout is set.
        CommonUtils.trackEvent(this, "联系人按钮点击成功");
        setContentView(R.layout.activity_linkman_list);
        noneImage = (ImageView) findViewById(R.id.none_image);
        noneText1 = (TextView) findViewById(R.id.none_text1);
        noneText2 = (TextView) findViewById(R.id.none_text2);

        MessageNotifier.getInstance().setContext(UserLinkmanActivity.this);



        // Avatars are drawn rounded with radius 200, decoded as RGB_565 at power-of-two sample
        // sizes, and cached on disk only.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.talk_pic_user)
                .displayer(new RoundedBitmapDisplayer(200))
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
        setupAdapter();
        initViews();
        bindListeners();



    }

}
