/*
 * Turns a successful registration straight into a logged-in session: it builds an AccountInfo from
 * the session cookie or response body, saves it in the SDK, then resets the database and stores
 * the doctor through loginSuccess. The listener is told afterwards on the main thread, with null
 * on success or a localized error on failure.
 */
package com.calrovia.lsdoctor.manager.account;

import com.calrovia.businesslogic.account.manager.LSAccountManager;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.bean.LoginResponse;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.network.util.ApiUrls;
import com.calrovia.sdk.account.bean.account.AccountInfo;

class RegisterCallback extends ObjectResponseCallback<LoginResponse> {
    final AccountManager manager;
    final String phone;
    final SimpleResponseCallback listener;

    RegisterCallback(AccountManager manager, Class clazz, String phone, SimpleResponseCallback listener) {
        super(clazz);
        this.manager = manager;
        this.phone = phone;
        this.listener = listener;
    }

    @Override
    public void onSuccess(LoginResponse data) {

        AccountInfo info = new AccountInfo();
        // Login type 0 is set before filling; fillAccountInfoByCookie does not change it.
        info.setLoginType(0);
        manager.fillAccountInfoByCookie(info, data);
        LSAccountManager.getInstance().saveAccountInfo(info);
        ApiUrls.buildRequestIdUrl("/doctor_service/register");

        manager.loginSuccess(phone, data);
        manager.runOnMainThread(new RegisterSuccessTask(this));

        LogHelper.logVerbose("lsaccount", "register success");
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        manager.runOnMainThread(new RegisterFailTask(this, errorCode, errorMsg));

        LogHelper.logVerbose("lsaccount", "register fail errorCode: " + errorCode);
    }
}
