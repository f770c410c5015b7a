// Stand-in for the IM SDK image message body; the thumbnail url is the image's own path.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    public ImageMessageBody(File file) { super(file); }

    public String getThumbnailUrl() { return remoteUrl; }
}
