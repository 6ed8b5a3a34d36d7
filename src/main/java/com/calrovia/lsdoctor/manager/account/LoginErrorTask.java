/*
 * Main-thread task that reports an SDK login error to the caller's listener, turning the code and
 * server message into localized text with ErrorUtils before calling onFailure.
 */
package com.calrovia.lsdoctor.manager.account;

import com.calrovia.lsdoctor.network.util.ErrorUtils;

class LoginErrorTask implements Runnable {
    final LoginCallback outer;
    final int errorCode;
    final String errorMessage;

    LoginErrorTask(LoginCallback loginCallback, int errorCode, String message) {
        this.outer = loginCallback;
        this.errorCode = errorCode;
        errorMessage = message;
    }

    @Override
    public void run() {
        outer.listener.onFailure(errorCode, ErrorUtils.localizeMessage(errorCode, errorMessage));
    }
}
