/*
 * Base for login requests; the body is filled from a LoginBaseInfo while the request is being
 * constructed.
 */
package com.calrovia.businesslogic.account.protocol;

import com.calrovia.businesslogic.account.module.LoginBaseInfo;

public abstract class BaseLoginRequest extends BaseAccountRequest {
    protected LoginBaseInfo mLoginInfo = null;

    public abstract int getLoginType();

    public BaseLoginRequest(LoginBaseInfo info) {
        this.mLoginInfo = info;
        // Runs before addPostBodyParams, so a subclass can adjust info values, such as encoding a
        // password, before they are copied into the body.
        onAfterSetInfoValue();
        addPostBodyParams();
    }

    protected void onAfterSetInfoValue() {
    }

    protected void addPostBodyParams() {
        // With a null info nothing is added to the body here.
        if (this.mLoginInfo != null) {
            addValue("clientId", this.mLoginInfo.getClientId());
            addValue("appType", this.mLoginInfo.getAppType());
            addValue("roleType", this.mLoginInfo.getRoleType());
        }
    }
}
