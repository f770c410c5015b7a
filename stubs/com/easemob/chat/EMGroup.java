// Stand-in for the IM SDK group (the app only reads its name; this stand-in has no groups).
package com.easemob.chat;

public class EMGroup {
    String groupName;

    public String getGroupName() { return groupName; }
}
