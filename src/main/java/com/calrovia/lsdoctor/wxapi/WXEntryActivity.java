/*
 * Activity that creates the SDK API object, passes it the launching intent so that request and
 * response callbacks arrive here, and closes itself once a response comes in. Each response's
 * error code is logged before the activity finishes.
 */
package com.calrovia.lsdoctor.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.calrovia.lsdoctor.log.LogHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",false);
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        LogHelper.logDefaultInfo("resp.errCode:"+resp.errCode);
        // The switch has only a default branch, so every error code takes the same path: log it,
        // then finish.
        switch (resp.errCode) {
            default:
                LogHelper.logDefaultInfo("finishfinish2:"+resp.errCode);
                finish();
                break;
        }
    }
}
