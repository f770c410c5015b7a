/*
 * Click handler for one issue option. It reads the stored ChatContact for the current chat user
 * and decides whether this option may be answered for free. If not, it starts a payment. If it
 * may, it checks the IssueLog for this issue: on the first answer it sends the text and writes the
 * log, and on later answers it asks for confirmation first.
 */
package com.game.hl.chat;

import android.view.View;

import com.game.hl.activity.ChatActivity;
import com.game.hl.core.ChatContact;
import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.IssueLog;
import com.game.hl.messaging.PayManager;
import com.game.hl.utils.Prefs;
import com.game.hl.view.normal.PromptDialog;
import com.orm.query.Select;

class IssueOptionClickListener implements View.OnClickListener {
    final IssueOptionAdapter adapter;
    final int position;

    IssueOptionClickListener(IssueOptionAdapter issueoptionadapter, int i) {
        adapter = issueoptionadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // The contact lookup is keyed by the chat user id and the "user_id" preference. The log
        // lookup below uses UserSession's user id instead.
        ChatContact chatContact = (ChatContact) new Select().from(ChatContact.class)
                .where((new StringBuilder()).append("userId = ?").toString(), ((ChatActivity) adapter.outer.context).getChatUserId())
                .and((new StringBuilder()).append("mineId = ?").toString(), Prefs.getString("user_id")).executeSingle();
        // Answering is free when the contact type is anything other than null, "1" or "", when
        // extraText is non-empty, or when talkState is true. For example, type "1", extraText ""
        // and talkState false leads to payment, while type "2" answers directly.
        if (!(chatContact.getChatUserType() == null || chatContact.getChatUserType().equals("1") || chatContact.getChatUserType().equals("")) ||
                adapter.extraText != null && !"".equals(adapter.extraText) || chatContact.talkState || !(chatContact.getChatUserType() == null || chatContact.getChatUserType().equals("1") || chatContact.getChatUserType().equals(""))) {
            // At most one log is consulted per chat user, own user and issue id. Any option of the
            // same issue therefore finds the log once one answer has been saved.
            IssueLog issueLog = (IssueLog) new Select().from(IssueLog.class)
                    .where((new StringBuilder()).append("uid = ?").toString(), ((ChatActivity) adapter.outer.context).getChatUserId())
                    .and((new StringBuilder()).append("mineid = ?").toString(), UserSession.getInstance().getUserId())
                    .and((new StringBuilder()).append("issue_id = ?").toString(), adapter.issue.getTId()).executeSingle();
            if (issueLog == null) {
                ((ChatActivity) adapter.outer.context).sendText(adapter.items.get(position));
                issueLog = new IssueLog();
                issueLog.setType(adapter.issue.getType());
                issueLog.setIssue_id(adapter.issue.getTId());
                issueLog.setMineid(UserSession.getInstance().getUserId());
                issueLog.setUid(((ChatActivity) adapter.outer.context).getChatUserId());
                issueLog.save();
                if (adapter.extraText != null && "".equals(adapter.extraText)) {
                }
            }else {
                // On a repeat answer, the dialog's confirm button sends the text again through
                // IssueConfirmClickListener and leaves the existing log unchanged.
                PromptDialog dialog = new PromptDialog(adapter.outer.context, "提示", "已经回答过，确定要重答吗？");
                dialog.setSureText("确定");
                dialog.setCancelText("取消");
                dialog.setSureListener(new IssueConfirmClickListener(this, dialog));

                dialog.show();
            }
        } else {
            // The payment result only updates the contact flag. The option is not sent in this
            // branch.
            PayManager.getInstance().startPayment(((ChatActivity) adapter.outer.context).getChatUserId(), new IssueContinueCallback(this));
        }
    }
}
