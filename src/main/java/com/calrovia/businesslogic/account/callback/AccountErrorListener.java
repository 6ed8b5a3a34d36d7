/*
 * Callback receiving a code and message; LSAccountManager reports logout results through it.
 */
package com.calrovia.businesslogic.account.callback;

public interface AccountErrorListener {
    void onError(int errorCode, String msg);
}
