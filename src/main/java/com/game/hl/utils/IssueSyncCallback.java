/*
 * Handles the QuestionsResp for fetchQuestions. On code "200" it upserts each listed question into
 * the Issue table by its tid inside one database transaction. It then sets the first_issue
 * preference and stores the server's uptime. Any other code shows the server message as a toast.
 */
package com.game.hl.utils;

import android.content.Context;

import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.Issue;
import com.game.hl.entity.reponseBean.QuestionsResp;
import com.google.gson.Gson;
import com.orm.ActiveAndroid;
import com.orm.query.Select;

import org.json.JSONObject;

import java.util.List;

final class IssueSyncCallback implements ResponseCallback {

    private final Context context;

    IssueSyncCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onBeanResponse(BaseResponseBean bean) {
        // A null response is ignored with no toast.
        if (bean == null) {
            return;
        }

        QuestionsResp qr = (QuestionsResp) bean;
        if (qr.code.equals("200")) {
            // With no data, nothing is written and neither preference changes.
            if (qr.data == null || "".equals(qr.data)) {
                return;
            }
            // All saves commit together. If any save throws, endTransaction runs without
            // setTransactionSuccessful, so the batch is rolled back.
            ActiveAndroid.beginTransaction();
            try {
                for (int i = 0; i < qr.data.list.size(); i++) {
                    // Looks up an existing row with the same tid, so a repeated id updates that
                    // row instead of adding a second one.
                    Issue issue = new Select().from(Issue.class)
                            .where("tid = ?", qr.data.list.get(i).id)
                            .executeSingle();
                    if (issue == null) {
                        issue = new Issue();

                        issue.setTid(qr.data.list.get(i).id);
                        issue.setType(qr.data.list.get(i).type);
                        issue.setCategory(qr.data.list.get(i).category);
                        issue.setQuestion(qr.data.list.get(i).question);
                        // Only new rows get flag "false"; an existing row keeps its flag when it
                        // is updated.
                        issue.setFlag("false");
                        String jsonString = new Gson()
                                .toJson(qr.data.list.get(i).option);
                        // The option data is stored as its Gson JSON text.
                        issue.setOption(jsonString);
                    } else {
                        issue.setTid(qr.data.list.get(i).id);
                        issue.setType(qr.data.list.get(i).type);
                        issue.setCategory(qr.data.list.get(i).category);
                        issue.setQuestion(qr.data.list.get(i).question);

                        String jsonString = new Gson()
                                .toJson(qr.data.list.get(i).option);
                        issue.setOption(jsonString);

                    }
                    issue.save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
            // Set only once, the first time a successful sync with data completes.
            if (!PrefsUtil.getBoolean("first_issue")) {
                PrefsUtil.putBoolean2("first_issue", true);
            }
            // Stored under the same key that IssueVipSyncCallback writes.
            PrefsUtil.putValue("uptime", (Object) qr.data.uptime);
            try {
                List<Issue> issueList = new Select().all().from(Issue.class)
                        .execute();
                for (Issue info : issueList) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CommonUtils.showToast(context, qr.msg);
        }
    }

    @Override
    public void onJsonResponse(JSONObject json) {

    }
}
