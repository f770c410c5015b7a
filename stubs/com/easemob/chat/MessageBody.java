// Stand-in for the IM SDK message body (base of the text, command, image and voice bodies).
package com.easemob.chat;

public abstract class MessageBody {
}
