/*
 * Background task for the owning AudioSettings. It asks EMChatManager to fetch the owner's message
 * off the main thread, then refreshes the owner's adapter on the UI thread. doInBackground and
 * onPostExecute only delegate to fetchMessages and refreshAdapter.
 */
package com.game.hl.chat;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class FetchMessagesTask extends AsyncTask<Void, Void, Void> {
    final AudioSettings owner;
    FetchMessagesTask(AudioSettings audiosettings) {
        owner = audiosettings;
    }

    protected Void fetchMessages(Void... avoid)
    {
        EMChatManager emchatmanager = EMChatManager.getInstance();
        EMMessage emmessage = owner.message;
        emchatmanager.asyncFetchMessage(emmessage);
        return null;
    }
    protected void refreshAdapter(Void void1)
    {
        super.onPostExecute(void1);
        // Runs after the fetch call returns, so the list redraws with whatever state the message
        // now has.
        owner.adapter.notifyDataSetChanged();
    }
    @Override
    protected Void doInBackground(Void... avoid)
    {
        return fetchMessages(avoid);
    }
    @Override
    protected void onPostExecute(Void void1)
    {
        refreshAdapter(void1);
    }

}
