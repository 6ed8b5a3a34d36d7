/*
 * Stand-in for the IM SDK's TIMOfflinePushListener. The stand-in has no offline push (a device
 * push service), so it never calls this listener.
 */
package com.tencent;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
