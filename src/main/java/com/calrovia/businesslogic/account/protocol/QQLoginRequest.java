/*
 * QQ login request with login type 2. Its body adds openAccountType, openId, openAccessToken and
 * expireTime from a QQLoginInfo after the shared client fields.
 */
package com.calrovia.businesslogic.account.protocol;

import com.calrovia.businesslogic.account.module.QQLoginInfo;

public class QQLoginRequest extends BaseLoginRequest {
    @Override
    public int getLoginType() {
        return 2;
    }

    public QQLoginRequest(QQLoginInfo loginInfo) {
        super(loginInfo);
    }

    @Override
    protected String requestName() {
        // Returns the simple class name, here "QQLoginRequest".
        return getClass().getSimpleName();
    }

    @Override
    protected void addPostBodyParams() {
        super.addPostBodyParams();
        if (this.mLoginInfo != null && (this.mLoginInfo instanceof QQLoginInfo)) {
            QQLoginInfo loginInfo = (QQLoginInfo) this.mLoginInfo;
            addValue(KEY_OPENACCOUNTTYPE, loginInfo.getOpenAccountType());
            addValue(KEY_OPENID, loginInfo.getOpenId());
            addValue(KEY_OPENACCESSTOKEN, loginInfo.getOpenAccessToken());
            // Sent as the long held by the info, which is 0 when it was never set.
            addValue(KEY_EXPIRETIME, loginInfo.getExpireTime());
        }
    }
}
