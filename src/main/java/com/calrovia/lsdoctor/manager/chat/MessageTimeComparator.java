/*
 * Orders LSMessage objects by message time, newest first; MessageReceiveListener uses it so the
 * first element of a batch is the latest message.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {
    final MessageReceiveListener outer;

    MessageTimeComparator(MessageReceiveListener messageReceiveListener) {
        this.outer = messageReceiveListener;
    }

    @Override
    public int compare(Object o1, Object o2) {
        final LSMessage left = (LSMessage) o1;
        final LSMessage right = (LSMessage) o2;
        return compareByTime(left, right);
    }

    public int compareByTime(LSMessage o1, LSMessage o2) {
        // The larger time sorts first: times 200 and 100 give -1, so 200 comes before 100.
        return o1.getMessageTime() >= o2.getMessageTime() ? -1 : 1;
    }
}
