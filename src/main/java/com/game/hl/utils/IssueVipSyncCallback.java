/*
 * Handles the QuestionsResp for fetchVipQuestions. On code "200" it empties the IssueVip table,
 * then writes every listed question inside one transaction and updates the first_issue and uptime
 * preferences. Other codes show the server message as a toast.
 */
package com.game.hl.utils;

import android.content.Context;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.IssueVip;
import com.game.hl.entity.reponseBean.QuestionsResp;
import com.google.gson.Gson;
import com.orm.ActiveAndroid;
import com.orm.query.Select;

import org.json.JSONObject;

final class IssueVipSyncCallback implements ResponseCallback {

    private final Context context;

    IssueVipSyncCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onBeanResponse(BaseResponseBean bean) {
        if (bean == null) {
            return;
        }

        QuestionsResp qr = (QuestionsResp) bean;
        if (qr.code.equals("200")) {
            if (qr.data == null || "".equals(qr.data)) {
                return;
            }
            // The table is cleared outside the transaction. If the later inserts roll back, the
            // table stays empty.
            CommonUtils.clearTable(IssueVip.class);

            ActiveAndroid.beginTransaction();
            try {
                for (int i = 0; i < qr.data.list.size(); i++) {
                    // After the clear, a row is found only when an id repeats in the list. For ids
                    // [5, 5], the second entry updates the row saved for the first one.
                    IssueVip issue = new Select().from(IssueVip.class)
                            .where("tid = ?", qr.data.list.get(i).id)
                            .executeSingle();
                    if (issue == null) {
                        issue = new IssueVip();

                        issue.setTid(qr.data.list.get(i).id);
                        issue.setType(qr.data.list.get(i).type);
                        issue.setCategory(qr.data.list.get(i).category);
                        issue.setQuestion(qr.data.list.get(i).question);
                        // New rows start with flag "false"; the table was just cleared, so earlier
                        // flags are not kept.
                        issue.setFlag("false");
                        String jsonString = new Gson()
                                .toJson(qr.data.list.get(i).option);
                        issue.setOption(jsonString);
                        issue.save();
                    } else {
                        issue.setTid(qr.data.list.get(i).id);
                        issue.setType(qr.data.list.get(i).type);
                        issue.setCategory(qr.data.list.get(i).category);
                        issue.setQuestion(qr.data.list.get(i).question);

                        String jsonString = new Gson()
                                .toJson(qr.data.list.get(i).option);
                        issue.setOption(jsonString);
                        issue.save();

                    }
                    issue.save();
                }
                // Without this call, endTransaction rolls back every insert in the batch.
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
            if (!PrefsUtil.getBoolean("first_issue")) {
                PrefsUtil.putBoolean2("first_issue", true);
            }
            // Writes the same first_issue and uptime keys as the regular question sync, so the two
            // syncs overwrite each other's uptime.
            PrefsUtil.putValue("uptime", (Object) qr.data.uptime);
            new Select().all().from(IssueVip.class).execute();
        } else {
            CommonUtils.showToast(this.context, qr.msg);
        }
    }

    @Override
    public void onJsonResponse(JSONObject json) {

    }
}
