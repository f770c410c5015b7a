// Stand-in for the IM SDK folder helper: image and voice folders under the app's files folder,
// made by EMChat.init (before that, under the system temp folder).
package com.easemob.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();
    File imagePath;
    File voicePath;

    public static PathUtil getInstance() { return instance; }

    public void initDirs(Context context) { makeDirs(context.getFilesDir()); }

    void makeDirs(File base) {
        imagePath = new File(base, "chat/image");
        voicePath = new File(base, "chat/voice");
        imagePath.mkdirs();
        voicePath.mkdirs();
    }

    public File getImagePath() {
        if (imagePath == null)
            makeDirs(new File(System.getProperty("java.io.tmpdir")));
        return imagePath;
    }

    public File getVoicePath() {
        if (voicePath == null)
            makeDirs(new File(System.getProperty("java.io.tmpdir")));
        return voicePath;
    }
}
