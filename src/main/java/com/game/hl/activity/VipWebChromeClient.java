/*
 * Holds MyVipActivity and overrides no WebChromeClient callbacks, so the default behaviour
 * applies.
 */
package com.game.hl.activity;

import android.webkit.WebChromeClient;

class VipWebChromeClient extends WebChromeClient {
    
    final MyVipActivity activity;
    
    VipWebChromeClient(MyVipActivity activity) {
        this.activity = activity;
    }
}
