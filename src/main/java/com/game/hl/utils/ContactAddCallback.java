/*
 * Handles the server reply to a contact-add request sent by ContactAddTask. When the reply carries
 * code "200", the contact that MessageNotifier holds under task.contactId is marked as saved on
 * the service ("1") and persisted. A null reply, any other code or a raw JSON reply changes
 * nothing.
 */
package com.game.hl.utils;

import com.game.hl.core.ChatContact;
import com.game.hl.core.ResponseCallback;
import com.game.hl.entity.reponseBean.BaseResponseBean;
import com.game.hl.entity.reponseBean.ContactAddResp;
import com.game.hl.messaging.MessageNotifier;

import org.json.JSONObject;

 class ContactAddCallback implements ResponseCallback
{
    final ContactAddTask task;

    ContactAddCallback(ContactAddTask task)
    {
        this.task = task;
    }

    @Override
    public void onBeanResponse(BaseResponseBean response)
    {
        if (response != null && ((ContactAddResp)response).code.equals("200")) {
            ChatContact contact = MessageNotifier.getInstance().getContact(task.contactId);
            contact.setServiceSave("1");
            contact.save();
        }
    }

    @Override
    public void onJsonResponse(JSONObject response)
    {

    }
}
