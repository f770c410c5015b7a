/*
 * Builds the chat details panel for one peer user, with a remaining-time countdown and buttons for
 * continuing or giving chat time, remarks, blacklist or evaluation, clearing history and
 * complaints. On view creation it loads the stored ChatContact row for this peer and the logged-in
 * user, then picks labels and images from that row's chat user type, falling back to the session's
 * user UI value when the type is empty. Clicks open PromptDialogs, start activities or send
 * requests, handing follow-up work to package classes that read userId, blackButton and timeText
 * directly. The countdown is restarted in onResume and cancelled in onPause.
 */
package com.game.hl.chatmore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.hl.R;
import com.game.hl.activity.ComplainActivity;
import com.game.hl.activity.ImpressEvaluationActivity;
import com.game.hl.activity.ServantRemarkNameAcitivty;
import com.game.hl.core.ChatContact;
import com.game.hl.core.RequestHelper;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.GiveFreeTimeResp;
import com.game.hl.entity.requestBean.GiveFreeTimeReq;
import com.game.hl.messaging.MessageNotifier;
import com.game.hl.messaging.PayManager;
import com.game.hl.utils.CommonUtils;
import com.game.hl.utils.Prefs;
import com.game.hl.view.normal.PromptDialog;
import com.orm.query.Select;

/**
 * 聊天详情页
 */
public class ChatMoreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Android recreates fragments through this public no-argument constructor; in that case userId
     * and userName stay empty.
     */
    public ChatMoreFragment() {
    }

    public ChatMoreFragment(String userId, String userName) {
        // Concatenating with an empty string turns a null argument into the text "null" rather
        // than leaving the field null.
        this.userId = userId + "";
        this.userName = userName + "";
    }

    /**
     * Package-private so the block and unblock listeners can swap its image after the dialog
     * confirms.
     */
    Button blackButton;
    /**
     * Written by FreeTimeCountDownTimer on each tick and when it finishes.
     */
    TextView timeText;
    private RelativeLayout remarkLayout;
    private RelativeLayout blacklistLayout;
    /**
     * Peer user id, read by every listener and callback in this package, so it must hold the
     * current peer before any click.
     */
    String userId = "";
    private Button complainButton;
    private Button cleanButton;
    private Button talkAgainButton;
    private Button remarkButton;
    private String userName = "";
    /**
     * Contact row for this peer and the logged-in user, loaded in initViews and consulted on every
     * talk-again and black-button click.
     */
    private ChatContact chatSession;

    /**
     * The single running timer is kept here so onPause and restartCountDown can cancel it.
     */
    private FreeTimeCountDownTimer countDownTimer;

    /**
     * Queries the contact row again so a newly saved end time is used; if no row matches, the null
     * dereference throws, the catch swallows it and no new timer starts.
     */
    private void startFreeTimeCountDown() {
        try {
            ChatContact chatSession = new Select().from(ChatContact.class).where("userId = ?", userId)
                    .and("mineId = ?", Prefs.getString("user_id")).executeSingle();

            // Seconds since the epoch, the unit the stored endTime is compared in.
            long currentTime = System.currentTimeMillis() / 1000;
            long endTime = chatSession.endTime;  //到期时间
            // A zero endTime skips the countdown entirely, leaving timeText unchanged.
            if (endTime != 0) {
                // 按整分钟计算剩余时间
                currentTime = currentTime - currentTime % 60;
                endTime = endTime - endTime % 60;
                // Example: now 1000 s floors to 960 and end 1130 floors to 1080, giving 120 s and
                // a 120000 ms timer ticking every second; if the end has passed the value is
                // negative and CountDownTimer finishes at once, showing the time-up text.
                long delayTime = endTime - currentTime;
                countDownTimer = new FreeTimeCountDownTimer(this, delayTime * 1000, 1000);
                countDownTimer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared across peers: getInstance reuses this one fragment and only overwrites its ids.
     */
    static ChatMoreFragment instance;

    /**
     * The first call creates the fragment; later calls keep the same object and just replace
     * userId and userName, so chatSession and button states stay from the earlier peer until
     * initViews runs again.
     */
    public static ChatMoreFragment getInstance(String userId, String userName) {
        if (instance == null) {
            instance = new ChatMoreFragment(userId, userName);
        }

        instance.userId = userId + "";
        instance.userName = userName + "";
        return instance;
    }

    private void initViews(View v) {
        // The getChatUserType calls below dereference this row, so a matching contact must exist
        // when the view is built.
        chatSession = new Select().from(ChatContact.class).where("userId = ?", userId)
                .and("mineId = ?", Prefs.getString("user_id")).executeSingle();

        remarkLayout = (RelativeLayout) v.findViewById(R.id.layout_remark);
        blacklistLayout = (RelativeLayout) v.findViewById(R.id.layout_blacklist);
        timeText = (TextView) v.findViewById(R.id.tvLeft);
        talkAgainButton = (Button) v.findViewById(R.id.btnTalkAgain);
        remarkButton = (Button) v.findViewById(R.id.btnRemark);
        blackButton = (Button) v.findViewById(R.id.btnBlack);
        cleanButton = (Button) v.findViewById(R.id.btnClean);
        complainButton = (Button) v.findViewById(R.id.btnComplain);

        talkAgainButton.setOnClickListener(this);
        remarkButton.setOnClickListener(this);
        blackButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        complainButton.setOnClickListener(this);

        // An empty chat user type falls back to the session's user UI value; in both schemes "2"
        // enables the remark row, the blacklist toggle and the give-5-minutes label, and any other
        // value turns the black button into an evaluation button.
        if (chatSession.getChatUserType() == null || chatSession.getChatUserType().equals("")) {

            if (UserSession.getInstance().getUserUi().equals("2")) {
                remarkLayout.setVisibility(View.VISIBLE);
                // The image follows the current blacklist state: the cancel image when the peer is
                // already blocked.
                if (MessageNotifier.getInstance().isBlacklisted(userId)) {
                    blackButton.setBackgroundResource(R.drawable.chat_btn_more_blacklist_cannel);
                } else {
                    blackButton.setBackgroundResource(R.drawable.chat_btn_more_blacklist);
                }
            } else {
                blackButton.setBackgroundResource(R.drawable.chat_btn_more_evaluate);
            }

            if (UserSession.getInstance().getUserUi().equals("2")) {
                talkAgainButton.setText("赠送5分钟");
            }
        } else {
            if (chatSession.getChatUserType().equals("2")) {
                remarkLayout.setVisibility(View.VISIBLE);
                if (MessageNotifier.getInstance().isBlacklisted(userId)) {
                    blackButton.setBackgroundResource(R.drawable.chat_btn_more_blacklist_cannel);
                } else {
                    blackButton.setBackgroundResource(R.drawable.chat_btn_more_blacklist);
                }
                talkAgainButton.setText("赠送5分钟");
            } else {
                blackButton.setBackgroundResource(R.drawable.chat_btn_more_evaluate);
            }
        }

        // PayManager gets the current activity here, before any payment can start from the
        // talk-again button.
        PayManager.getInstance().setContext(getActivity());
        // restartCountDown in onResume cancels this timer before creating another, so at most one
        // writes to timeText.
        startFreeTimeCountDown();
    }

    /**
     * Shows the loading state, then sends the request; GiveFreeTimeCallback dismisses loading on
     * every reply and stores the new end time on success.
     */
    public void giveFreeTime() {
        showLoading("");
        RequestHelper.getInstance().send(getActivity(),
                new GiveFreeTimeReq(userId), GiveFreeTimeResp.class,
                new GiveFreeTimeCallback(this));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_chat_more, null);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the end time each time the panel resumes, picking up any end time saved since
        // the last start.
        restartCountDown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelled here so ticks stop writing to timeText while the fragment is paused.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Talk-again: a "2" user gives free time when the contact allows it (give time "1");
            // anyone else pays to continue the chat.
            case R.id.btnTalkAgain:
                if (chatSession.getChatUserType() == null || chatSession.getChatUserType().equals("")) {
                    if (UserSession.getInstance().getUserUi().equals("2")) {
                        // In the fallback scheme the give permission comes from MessageNotifier's
                        // contact rather than chatSession.
                        ChatContact servantContact = MessageNotifier.getInstance().getContact(userId);
                        if (servantContact.getGiveTime().equals("1")) {
                            giveFreeTime();
                        } else {
                            Toast.makeText(getActivity(), "当前不可以赠送", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        // The payment result goes to ContinueChatCallback, which updates the
                        // hosting ChatActivity.
                        PayManager.getInstance().startPayment(userId, new ContinueChatCallback(this));
                    }
                } else {
                    if (chatSession.getChatUserType().equals("2")) {
                        if (chatSession.getGiveTime().equals("1")) {
                            giveFreeTime();
                        } else {
                            Toast.makeText(getActivity(), "当前不可以赠送", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        PayManager.getInstance().startPayment(userId, new ContinueChatAltCallback(this));
                    }
                }
                break;
            case R.id.btnRemark:
                // Remark and complaint are refused for the logged-in user's own id.
                if (!userId.equals(UserSession.getInstance().getUserId())) {
                    Intent intent = new Intent(getActivity(), ServantRemarkNameAcitivty.class);
                    intent.putExtra("uid", userId);
                    // Started from the activity with request code 100, so the result is delivered
                    // to the activity's onActivityResult, not this fragment's.
                    getActivity().startActivityForResult(intent, 100);
                } else {
                    CommonUtils.showToast(getActivity(), "不能对自己进行备注");
                }
                break;
            // Black button: in "2" mode it toggles the blacklist through a confirm dialog,
            // otherwise it opens impression evaluation; both refuse the user's own id.
            case R.id.btnBlack:
                if (chatSession.getChatUserType() == null || chatSession.getChatUserType().equals("")) {
                    if (UserSession.getInstance().getUserUi().equals("2")) {
                        if (userId.equals(UserSession.getInstance().getUserId())) {
                            CommonUtils.showToast(getActivity(), "不能对自己进行黑名单操作");
                            // This break leaves the whole switch, so no dialog or activity opens.
                            break;
                        }
                        // 判断是否在黑名单
                        if (MessageNotifier.getInstance().isBlacklisted(userId)) {
                            // Already blocked, so the dialog offers unblocking and its confirm
                            // runs UnblockListener.
                            PromptDialog sureDialog = new PromptDialog(
                                    getActivity(), "提示", "是否解除拉黑" + userName);
                            sureDialog.setSureText("确定");
                            sureDialog.setCancelText("取消");
                            // The dialog is handed to its listener so the listener can dismiss it
                            // after the SDK call succeeds.
                            sureDialog.setSureListener(new UnblockListener(this, sureDialog));
                            sureDialog.show();
                        } else {
                            PromptDialog sureDialog = new PromptDialog(
                                    getActivity(), "提示", "是否拉黑" + userName);
                            sureDialog.setSureText("确定");
                            sureDialog.setCancelText("取消");
                            sureDialog.setSureListener(new BlockListener(this, sureDialog));
                            sureDialog.show();
                        }
                    } else {
                        if (userId.equals(UserSession.getInstance().getUserId())) {
                            CommonUtils.showToast(getActivity(), "不能对自己进行印象的评价");
                            break;
                        }
                        // 点击进行印象评价
                        Intent intent = new Intent();
                        // The evaluation screen receives the peer id under the "uid" extra, like
                        // the remark and complaint screens.
                        intent.setClass(getActivity(), ImpressEvaluationActivity.class);
                        intent.putExtra("uid", userId);
                        getActivity().startActivity(intent);
                    }
                } else {
                    // Same decisions as above, keyed on the stored chat user type instead of the
                    // session's UI value, and wired to the Alt listeners.
                    if (chatSession.getChatUserType().equals("2")) {
                        if (userId.equals(UserSession.getInstance().getUserId())) {
                            CommonUtils.showToast(getActivity(), "不能对自己进行黑名单操作");
                            break;
                        }
                        // 判断是否在黑名单
                        if (MessageNotifier.getInstance().isBlacklisted(userId)) {
                            PromptDialog sureDialog = new PromptDialog(
                                    getActivity(), "提示", "是否解除拉黑" + userName);
                            sureDialog.setSureText("确定");
                            sureDialog.setCancelText("取消");
                            sureDialog.setSureListener(new UnblockListenerAlt(this,
                                    sureDialog));
                            sureDialog.show();
                        } else {
                            PromptDialog sureDialog = new PromptDialog(
                                    getActivity(), "提示", "是否拉黑" + userName);
                            sureDialog.setSureText("确定");
                            sureDialog.setCancelText("取消");
                            sureDialog.setSureListener(new BlockListenerAlt(this, sureDialog));
                            sureDialog.show();
                        }
                    } else {
                        if (userId.equals(UserSession.getInstance().getUserId())) {
                            CommonUtils.showToast(getActivity(), "不能对自己进行印象的评价");
                            break;
                        }
                        // 点击进行印象评价
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ImpressEvaluationActivity.class);
                        intent.putExtra("uid", userId);
                        getActivity().startActivity(intent);
                    }
                }
                break;
            case R.id.btnClean:
                // Clearing is confirmed first; ClearChatListener deletes the conversation and
                // broadcasts a list refresh.
                PromptDialog promptDialog = new PromptDialog(getActivity(), "提示", "是否清除聊天记录");
                promptDialog.setSureText("确定");
                promptDialog.setCancelText("取消");
                promptDialog.setSureListener(new ClearChatListener(this, promptDialog));
                promptDialog.show();
                break;
            case R.id.btnComplain:
                if (!userId.equals(UserSession.getInstance().getUserId())) {
                    Intent intent = new Intent(getActivity(), ComplainActivity.class);
                    intent.putExtra("uid", userId);
                    getActivity().startActivity(intent);
                } else {
                    CommonUtils.showToast(getActivity(), "不能对自己进行投诉");
                }
                break;
        }
    }


    /**
     * Cancels any running timer before building one from the freshly queried end time; without the
     * cancel, two timers would both write to timeText.
     */
    public void restartCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startFreeTimeCountDown();
    }
}
