// Stand-in for the IM SDK command (pass-through) message body.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
    public String action;

    public CmdMessageBody(String action) { this.action = action; }

    @Override
    public String toString() { return "cmd:\"" + action + "\""; }
}
