// Stand-in for the IM SDK file message body. In one process the file is never uploaded: the local
// file is also the remote one, so the remote url equals the local path.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    String localUrl;
    String remoteUrl;
    String secret = "";
    EMCallBack downloadCallback;

    FileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
        remoteUrl = localUrl;
    }

    public String getLocalUrl() { return localUrl; }
    public String getRemoteUrl() { return remoteUrl; }
    public String getSecret() { return secret; }
    public void setDownloadCallback(EMCallBack callback) { downloadCallback = callback; }

    @Override
    public String toString() { return getClass().getSimpleName() + ":" + localUrl; }
}
