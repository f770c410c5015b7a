// Stand-in for the IM SDK callback of login, send and download.
package com.easemob;

public interface EMCallBack {
    void onSuccess();
    void onError(int code, String message);
    void onProgress(int progress, String status);
}
