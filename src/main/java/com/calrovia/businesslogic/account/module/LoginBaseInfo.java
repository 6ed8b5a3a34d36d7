/*
 * Common base for the login payloads. The constructor copies the client id and role type from the
 * BusinessConfig singleton and the app type from AppConfig. Each object therefore keeps the values
 * that were current when it was created, and later config changes do not reach it. The
 * ACCOUNT_TYPE constants match the numbers the third-party subclasses pass as their open account
 * type.
 */
package com.calrovia.businesslogic.account.module;

import com.calrovia.businesslogic.config.BusinessConfig;
import com.calrovia.commonlogic.config.AppConfig;
import com.calrovia.sdk.account.fjson.IFastJsonSupportBase;

public abstract class LoginBaseInfo implements IFastJsonSupportBase {
    public static final int ACCOUNT_TYPE_FACEBOOK = 4;
    public static final int ACCOUNT_TYPE_GOOGLE = 3;
    public static final int ACCOUNT_TYPE_LS = 0;
    public static final int ACCOUNT_TYPE_QQ = 2;
    public static final int ACCOUNT_TYPE_WECHAT = 1;
    protected String clientId = null;
    protected int roleType = 0;
    protected int appType = 0;

    public LoginBaseInfo() {
        this.clientId = BusinessConfig.getInstance().getClientId();
        this.roleType = BusinessConfig.getInstance().getRoleType();
        this.appType = AppConfig.getAppType();
    }

    public String getClientId() {
        return this.clientId;
    }

    public int getRoleType() {
        return this.roleType;
    }

    public int getAppType() {
        return this.appType;
    }
}
