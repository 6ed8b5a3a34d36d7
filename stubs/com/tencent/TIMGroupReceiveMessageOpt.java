/*
 * Stand-in for the IM SDK's TIMGroupReceiveMessageOpt: how a group's messages are received.
 */
package com.tencent;

public enum TIMGroupReceiveMessageOpt {
    /**
     * This stub has only ReceiveAndNotify, unlike the IM SDK's enum, which also has NotReceive and
     * ReceiveNotNotify.
     */
    ReceiveAndNotify
}
