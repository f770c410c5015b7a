/*
 * Click handler for one VIP option. It loads the ChatContact for the current chat user and checks
 * whether answering is free. If it is not, it starts a payment. If it is, it sends the text and
 * saves an IssueVipLog on the first answer, or asks for confirmation when a log for this issue
 * already exists.
 */
package com.game.hl.chat;

import android.view.View;

import com.game.hl.activity.ChatActivity;
import com.game.hl.core.ChatContact;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.IssueVipLog;
import com.game.hl.messaging.PayManager;
import com.game.hl.utils.Prefs;
import com.game.hl.view.normal.PromptDialog;
import com.orm.query.Select;

class VipOptionClickListener implements View.OnClickListener {
    final VipOptionAdapter adapter;
    final int position;

    VipOptionClickListener(VipOptionAdapter optionadapter, int i) {
        adapter = optionadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // The contact is keyed by the chat user id and the "user_id" preference, while the log
        // below uses UserSession's id.
        ChatContact chatContact = (ChatContact) new Select().from(ChatContact.class)
                .where((new StringBuilder()).append("userId = ?").toString(), ((ChatActivity) adapter.outer.context).getChatUserId())
                .and((new StringBuilder()).append("mineId = ?").toString(), Prefs.getString("user_id")).executeSingle();
        // Free when the contact type is not null, "1" or "", or when talkState is true. For
        // example, type "" with talkState false goes to payment. Unlike the issue flow, extra text
        // plays no part.
        if (!(chatContact.getChatUserType() == null || chatContact.getChatUserType().equals("1") || chatContact.getChatUserType().equals("")) || chatContact.talkState || !(chatContact.getChatUserType() == null || chatContact.getChatUserType().equals("1") || chatContact.getChatUserType().equals(""))) {
            // The log is matched on chat user, own user and issue id, so one saved answer covers
            // every option of that VIP issue.
            IssueVipLog optionLog = (IssueVipLog) new Select().from(IssueVipLog.class)
                    .where((new StringBuilder()).append("uid = ?").toString(), ((ChatActivity) adapter.outer.context).getChatUserId())
                    .and((new StringBuilder()).append("mineid = ?").toString(), UserSession.getInstance().getUserId())
                    .and((new StringBuilder()).append("issue_id = ?").toString(), adapter.issueVip.getTId()).executeSingle();
            if (optionLog == null) {
                ((ChatActivity) adapter.outer.context).sendText(adapter.items.get(position));
                optionLog = new IssueVipLog();
                optionLog.setType(adapter.issueVip.getType());
                optionLog.setIssue_id(adapter.issueVip.getTId());
                optionLog.setMineid(UserSession.getInstance().getUserId());
                optionLog.setUid(((ChatActivity) adapter.outer.context).getChatUserId());
                optionLog.save();
            } else {
                // The dialog's confirm button resends the text through VipConfirmClickListener and
                // keeps the old log.
                PromptDialog dialog = new PromptDialog(adapter.outer.context, "提示", "已经回答过，确定要重答吗？");
                dialog.setSureText("确定");
                dialog.setCancelText("取消");
                dialog.setSureListener(new VipConfirmClickListener(this, dialog));

                dialog.show();
            }
        } else {
            // The payment callback only sets the contact flag; nothing is sent here.
            PayManager.getInstance().startPayment(((ChatActivity) adapter.outer.context).getChatUserId(), new VipContinueCallback(this));
        }
    }
}
