/*
 * Told when the IM connection comes up, or when it drops, with the SDK error code.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

public interface ChatStatusListener {

    void onCompleted();

    void onFailed(int errorCode);
}
