/*
 * Reacts to the result of an update check for SetGirlActivity. It passes an available update to
 * the library's update dialog and shows a toast for the up-to-date and timed-out outcomes.
 */
package com.game.hl.activity;

import com.game.hl.utils.CommonUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SetGirlUpdateListener implements UmengUpdateListener {
    final SetGirlActivity activity;

    SetGirlUpdateListener(SetGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        switch (status) {
            // Status 2 and any other unlisted value return here without any message.
            default:
                return;
            // update available
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.activity, response);
                return;
            // already up to date
            case 1:
                CommonUtils.showToast(this.activity, "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248.");
                return;
            // check timed out
            case 3:
        }
        // Only case 3 reaches this toast, because its empty case body leaves the switch.
        CommonUtils.showToast(this.activity, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
    }
}
