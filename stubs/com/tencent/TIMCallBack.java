/*
 * Stand-in for the IM SDK's TIMCallBack (the SDK is native code and a cloud service): the
 * outcome of an operation that returns nothing.
 */
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
