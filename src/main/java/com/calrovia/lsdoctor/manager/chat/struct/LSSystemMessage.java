/*
 * System message whose extra text LSMessage.getContent appends after the system label.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

/**
 * 系统消息
 */
public class LSSystemMessage extends LSMessage {

    /**
     * Empty by default, so an unset value means nothing is appended.
     */
    private String customMessage = "";

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public String getCustomMessage() {
        return customMessage;
    }

}
