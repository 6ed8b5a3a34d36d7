/*
 * The two-outcome result of an IM operation: success, or an error code with a message.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

public interface ImOperationCallback {

    void onSuccess();

    void onError(int err, String message);
}
