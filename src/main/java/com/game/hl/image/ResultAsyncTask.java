/*
 * Base AsyncTask whose onPostExecute forwards the result to the abstract onResult, so subclasses
 * handle results on the UI thread.
 */
package com.game.hl.image;

import android.os.AsyncTask;

/**
 * 执行完成后把结果交给onResult
 */
public abstract class ResultAsyncTask<Params, Result>
        extends AsyncTask<Params, Exception, Result> {
    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);
        onResult(result);
    }

    // 在onPostExecute中回调结果
    public abstract void onResult(Result result);
}
