/*
 * Stand-in for the IM SDK's TIMUserStatusListener: the logged-in user was signed out by the relay.
 */
package com.tencent;

public interface TIMUserStatusListener {

    /** The same user logged in elsewhere. */
    void onForceOffline();

    /** The relay no longer accepts the signature (or session) the user logged in with. */
    void onUserSigExpired();
}
