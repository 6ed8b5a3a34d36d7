/*
 * Stand-in for the IM SDK's imcore.ERROR_CODE: the error codes the app compares with. The value
 * is the one the stand-in relay (com.calrovia.standin.server.ImArea) answers with.
 */
package com.tencent.imcore;

public enum ERROR_CODE {
    /** The same user logged in elsewhere. */
    ERR_LOGIN_KICKED_OFF_BY_OTHER(6208);

    private final int value;

    ERROR_CODE(int value) {
        this.value = value;
    }

    public int swigValue() {
        return value;
    }
}
