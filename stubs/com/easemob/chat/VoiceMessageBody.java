// Stand-in for the IM SDK voice message body (file plus length in seconds).
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {
    final int length;

    public VoiceMessageBody(File file, int length) {
        super(file);
        this.length = length;
    }

    public int getLength() { return length; }
}
