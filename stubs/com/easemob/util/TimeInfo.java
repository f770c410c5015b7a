// Stand-in for the IM SDK time range holder.
package com.easemob.util;

public class TimeInfo {
    long startTime;
    long endTime;

    public TimeInfo() {
    }

    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
}
