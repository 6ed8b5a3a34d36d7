/*
 * Fixed list entry that always sorts with time 0, passes 3, 3 to MessageBean and uses its class
 * name as its unique mark.
 */
package com.calrovia.lsdoctor.manager.chat.bean;

import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

public class ChatNoticeItem extends MessageBean {

    public ChatNoticeItem() {
        super(3, 3);
    }

    @Override
    public long getSortTime() {
        return 0;
    }

    @Override
    public String getUniqueMark() {
        return getClass().getName();
    }
}
