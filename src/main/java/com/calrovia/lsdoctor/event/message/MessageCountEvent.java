/*
 * Event that pairs a MessageBean with an index, and both are kept in private fields set by the
 * constructor.
 */
package com.calrovia.lsdoctor.event.message;

import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

public class MessageCountEvent {

    private MessageBean holder = null;
    private int index = 0;

    public MessageCountEvent(MessageBean holder, int index) {
        this.holder = holder;
        this.index = index;
    }

}
