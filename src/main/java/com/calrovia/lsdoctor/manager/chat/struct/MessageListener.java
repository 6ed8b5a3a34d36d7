/*
 * SendMessageCallback reports a successfully sent message through onMessageReceived and a failed
 * one through onMessageSendFailed.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

public interface MessageListener {

    void onMessageReceived(LSMessage message);

    void onMessageSendFailed(LSMessage message, int errorCode, String errorMessage);
}
