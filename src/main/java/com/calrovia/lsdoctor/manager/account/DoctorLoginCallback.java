/*
 * Second stage of login: receives the current-doctor result after the SDK login succeeded and
 * forwards it to the original listener on the main thread through LoginSuccessTask or
 * LoginFailTask.
 */
package com.calrovia.lsdoctor.manager.account;

import com.calrovia.businesslogic.account.manager.LSAccountManager;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.util.Prefs;

class DoctorLoginCallback extends SimpleResponseCallback {

    final LoginCallback loginCallback;

    DoctorLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Object data) {

        // Stores the login name right away, before the main-thread hop.
        Prefs.putString(loginCallback.manager.mContext, loginCallback.manager.keyUserName, loginCallback.loginName);

        LogHelper.logVerbose("lsaccount", "login success");
        loginCallback.manager.runOnMainThread(new LoginSuccessTask(this, data));
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogHelper.logVerbose("lsaccount", "login fail errorCode: " + errorCode);
        // Drops the SDK account info from the first stage when the doctor cannot be loaded.
        LSAccountManager.getInstance().clearAccountInfo();
        loginCallback.manager.runOnMainThread(new LoginFailTask(this, errorCode, errorMsg));
    }
}
