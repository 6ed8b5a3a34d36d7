// Stand-in for the WeChat SDK's callback (com.tencent.mm.sdk.openapi): requests from WeChat and its
// answers to the app's requests.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
