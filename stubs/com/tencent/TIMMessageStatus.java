/*
 * Stand-in for the IM SDK's TIMMessageStatus: where a message is in being sent.
 */
package com.tencent;

public enum TIMMessageStatus {
    /** Made here and not handed to sendMessage yet. */
    Init,
    Sending,
    SendSucc,
    SendFail
}
