/*
 * Handles the result of the register request. Success opens the complete-info screen started from
 * the register activity, while failure only shows the returned error message and leaves the form
 * as it is.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class RegisterResponseCallback extends SimpleResponseCallback {

    final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        // 注册成功后，进入完善信息页面
        CompleteInfoActivity.start(activity);
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        activity.showMessage(errorMsg);
    }
}
