// Stand-in for the WeChat SDK's response base (com.tencent.mm.sdk.modelbase): the result code
// WeChat answers a request with.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
