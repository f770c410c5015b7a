/*
 * A Runnable that, when run, builds a contact-add request for one contact id and sends it through
 * RequestHelper; the reply goes to a ContactAddCallback that holds this task and reads contactId
 * back from it.
 */
package com.game.hl.utils;

import android.content.Context;

import com.game.hl.core.RequestHelper;
import com.game.hl.entity.reponseBean.ContactAddResp;
import com.game.hl.entity.requestBean.ContactAddReq;

 final class ContactAddTask implements Runnable
{
    final Context context;
    final String contactId;

    ContactAddTask(Context context, String contactId)
    {
        this.context = context;
        this.contactId = contactId;
    }

    @Override
    public void run()
    {
        ContactAddReq request = new ContactAddReq(contactId);
        RequestHelper.getInstance().send(context, request, ContactAddResp.class,
                new ContactAddCallback(this));
    }
}
