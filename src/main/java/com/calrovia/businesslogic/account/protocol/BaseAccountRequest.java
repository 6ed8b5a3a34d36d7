/*
 * Base for account requests that adds screen size and role type to the common parameters of every
 * subclass. addCommonParameter calls super first so the parent's parameters are kept, then appends
 * width, height and roleType as strings. In addCommonParam the value comes before the key. The
 * KEY_ constants name the body fields that the login subclasses send.
 */
package com.calrovia.businesslogic.account.protocol;

import com.calrovia.businesslogic.base.protocol.BaseBusinessLogicRequest;
import com.calrovia.businesslogic.config.BusinessConfig;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.util.display.ScreenUtils;

public abstract class BaseAccountRequest extends BaseBusinessLogicRequest {
    protected static final String KEY_APPID = "appId";
    protected static final String KEY_CODE = "code";
    protected static final String KEY_EXPIRETIME = "expireTime";
    protected static final String KEY_LOGINNAME = "loginName";
    protected static final String KEY_OPENACCESSTOKEN = "openAccessToken";
    protected static final String KEY_OPENACCOUNTTYPE = "openAccountType";
    protected static final String KEY_OPENID = "openId";
    protected static final String KEY_PASSWORD = "password";
    public static final String kRequestParam_RoleType = "roleType";
    public static final String kRequestParam_ScreenHeight_Capital = "screenHeight";
    public static final String kRequestParam_ScreenWidth_Capital = "screenWidth";

    @Override
    protected void addCommonParameter() {
        super.addCommonParameter();
        addCommonParam(String.valueOf(ScreenUtils.getScreenWidth(ApplicationHolder.getApplication().getApplicationContext())), "screenWidth");
        addCommonParam(String.valueOf(ScreenUtils.getScreenHeight(ApplicationHolder.getApplication().getApplicationContext())), "screenHeight");
        // Read from BusinessConfig when this runs. Login requests also put a roleType in the body,
        // and that one comes from the snapshot the info object took when it was constructed.
        addCommonParam(String.valueOf(BusinessConfig.getInstance().getRoleType()), kRequestParam_RoleType);
    }
}
