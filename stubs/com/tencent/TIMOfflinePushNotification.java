/*
 * Stand-in for the IM SDK's TIMOfflinePushNotification: an offline push for a message.
 */
package com.tencent;

public class TIMOfflinePushNotification {

    private final TIMGroupReceiveMessageOpt groupReceiveMsgOpt;

    public TIMOfflinePushNotification(TIMGroupReceiveMessageOpt groupReceiveMsgOpt) {
        this.groupReceiveMsgOpt = groupReceiveMsgOpt;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }
}
