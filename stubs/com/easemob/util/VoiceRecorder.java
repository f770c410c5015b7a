// Stand-in for the IM SDK voice recorder. Recording is a device's work: this one makes the voice
// file (an AMR header only, no audio) at startRecording and reports the seconds elapsed between
// start and stop (android.os.SystemClock, so a test can advance it) at stopRecoding.
package com.easemob.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceRecorder {
    final Handler handler;
    boolean recording;
    long startTime;
    File file;

    public VoiceRecorder(Handler handler) { this.handler = handler; }

    /** Starts a recording in directory dir (null: the SDK's voice folder) and returns its path. */
    public String startRecording(String dir, String userName, Context context) {
        discardRecording();
        if (dir == null)
            PathUtil.getInstance().initDirs(context);
        file = new File(dir != null ? new File(dir) : PathUtil.getInstance().getVoicePath(), getVoiceFileName(userName));
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write("#!AMR\n".getBytes("US-ASCII"));
            out.close();
        } catch (IOException e) {
            file = null;
            return null;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        return file.getAbsolutePath();
    }

    /** Stops the recording and returns its length in whole seconds (0: too short, file removed). */
    public int stopRecoding() {
        if (!recording)
            return 0;
        recording = false;
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds == 0)
            file.delete();
        return seconds;
    }

    public void discardRecording() {
        if (recording && file != null)
            file.delete();
        recording = false;
    }

    public boolean isRecording() { return recording; }

    public String getVoiceFilePath() { return file == null ? null : file.getAbsolutePath(); }

    public String getVoiceFileName(String userName) {
        return userName + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".amr";
    }
}
