/*
 * Receives the account SDK's login result. Success does not reach the caller yet; it starts the
 * doctor-profile fetch through DoctorLoginCallback, which holds this object to reach the manager,
 * login name and listener. SDK errors go to the listener on the main thread via LoginErrorTask.
 */
package com.calrovia.lsdoctor.manager.account;

import com.calrovia.businesslogic.account.callback.AccountLoginListener;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.sdk.account.bean.account.AccountInfo;

class LoginCallback implements AccountLoginListener {
    final AccountManager manager;
    final String loginName;
    final SimpleResponseCallback listener;

    LoginCallback(AccountManager manager, String account, SimpleResponseCallback listener) {
        this.manager = manager;
        this.loginName = account;
        this.listener = listener;
    }

    @Override
    public void onLoginSuccess(AccountInfo accountInfo) {

        DoctorManager.getManager().getCurrentDoctor(new DoctorLoginCallback(this));
    }

    @Override
    public void onError(int errorCode, String message) {
        LogHelper.logVerbose("lsaccount", "login fail errorCode: " + errorCode);
        manager.runOnMainThread(new LoginErrorTask(this, errorCode, message));

    }
}
