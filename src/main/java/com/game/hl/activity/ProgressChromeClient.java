/*
 * Mirrors WebView load progress on a horizontal ProgressBar, and when loading reaches 100 it hides
 * the bar and dismisses the activity's progress HUD.
 */
package com.game.hl.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressChromeClient extends WebChromeClient {
    final BaseWebActivity activity;
    private final ProgressBar progressBar;

    ProgressChromeClient(BaseWebActivity baseWebActivity, ProgressBar progressHorizontal) {
        this.activity = baseWebActivity;
        this.progressBar = progressHorizontal;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The HUD is dismissed only when 100 arrives while the bar is still visible. A 100 that
        // arrives with the bar already gone falls to the else branch, which sets the progress
        // without showing the bar.
        if (newProgress == 100 && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            activity.dissmisProgressHUD();
        } else {
            if (newProgress < 100 && progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(newProgress);
        }
    }
}
