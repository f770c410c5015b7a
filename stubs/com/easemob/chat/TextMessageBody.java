// Stand-in for the IM SDK text message body.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
    final String message;

    public TextMessageBody(String message) { this.message = message; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "txt:\"" + message + "\""; }
}
