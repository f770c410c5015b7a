/*
 * Handles the pull-to-refresh cycle: it waits about one second on a background thread, then
 * reloads the servant list with the stored "screenSex" filter and ends the refresh animation. The
 * list returned from the session is handed only to the superclass on completion.
 */
package com.game.hl.fragment;

import android.os.AsyncTask;

import com.game.hl.core.UserSession;
import com.game.hl.entity.reponseBean.ChatAssess;
import com.game.hl.utils.Prefs;

import java.util.List;

class ServantCacheLoadTask extends AsyncTask<Void, Void, List<ChatAssess>> {

    final ServantSquareFragment fragment;
    ServantCacheLoadTask(ServantSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<ChatAssess> doInBackground(Void... params) {
        // short pause before the list is reloaded
        try{
            Thread.sleep(1000);
        }catch(InterruptedException ex){}
        return UserSession.getInstance().chatAssesses;
    }

    @Override
    protected void onPostExecute(List<ChatAssess> result) {
        // Tagged "refresh", so ServantSquareCallback does not rebuild the banner.
        fragment.loadServants(Prefs.getString("screenSex"), "refresh");
        fragment.refreshScrollView.onRefreshComplete();
        super.onPostExecute(result);
    }
}
