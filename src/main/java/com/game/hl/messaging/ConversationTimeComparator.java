/*
 * Orders conversations by the time of their last message, newest first.
 */
package com.game.hl.messaging;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator<EMConversation> {
    final MessageNotifier cb;

    ConversationTimeComparator(final MessageNotifier cb) {
        this.cb = cb;
    }

    public int compareByLastMessage(EMConversation object1, EMConversation object2) {
        EMMessage object2LastMessage = object2.getLastMessage();
        EMMessage object1LastMessage = object1.getLastMessage();

        // Returns 1 when object2 is newer, so with times 200 and 100 the conversation at 200 sorts
        // first; both conversations must have a last message.
        return object2LastMessage.getMsgTime() == object1LastMessage.getMsgTime() ? 0
                : object2LastMessage.getMsgTime() > object1LastMessage.getMsgTime() ? 1 : -1;
    }

    @Override
    public int compare(EMConversation lhs, EMConversation rhs) {
        return compareByLastMessage(lhs, rhs);
    }
}
