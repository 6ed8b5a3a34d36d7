/*
 * Main-thread task that passes a registration failure to the caller's listener, with the message
 * localized by ErrorUtils from the error code and server text.
 */
package com.calrovia.lsdoctor.manager.account;

import com.calrovia.lsdoctor.network.util.ErrorUtils;

class RegisterFailTask implements Runnable {
    final RegisterCallback outer;
    final int errorCode;
    final String errorMessage;
    RegisterFailTask(RegisterCallback registerCallback, int errorCode, String message) {
        this.outer = registerCallback;
        this.errorCode = errorCode;
        errorMessage = message;
    }

    @Override
    public void run() {
        outer.listener.onFailure(errorCode, ErrorUtils.localizeMessage(errorCode, errorMessage));
    }
}
