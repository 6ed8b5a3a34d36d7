/*
 * Direct login request with login type 0 that sends loginName and password. The password reaches
 * the body only after EncryptUtils.encrypt has replaced it inside the info object.
 */
package com.calrovia.businesslogic.account.protocol;

import com.calrovia.businesslogic.account.module.LSLoginInfo;
import com.calrovia.util.EncryptUtils;

public class LSLoginRequest extends BaseLoginRequest {
    @Override
    public int getLoginType() {
        return 0;
    }

    public LSLoginRequest(LSLoginInfo loginInfo) {
        super(loginInfo);
    }

    @Override
    protected String requestName() {
        // Returns the simple class name, here "LSLoginRequest".
        return getClass().getSimpleName();
    }

    // The password is encoded before it is put into the request body.
    @Override
    protected void onAfterSetInfoValue() {
        super.onAfterSetInfoValue();
        if (this.mLoginInfo != null && (this.mLoginInfo instanceof LSLoginInfo)) {
            LSLoginInfo loginInfo = (LSLoginInfo) this.mLoginInfo;
            // The encoded value is written back into the caller's LSLoginInfo, so building a
            // second request from the same object encodes the already-encoded password again.
            loginInfo.setPassword(EncryptUtils.encrypt(loginInfo.getPassword()));
        }
    }

    @Override
    protected void addPostBodyParams() {
        super.addPostBodyParams();
        if (this.mLoginInfo == null && !(this.mLoginInfo instanceof LSLoginInfo)) {
            return;
        }
        LSLoginInfo loginInfo = (LSLoginInfo) this.mLoginInfo;
        addValue(KEY_LOGINNAME, loginInfo.getLoginName());
        addValue("password", loginInfo.getPassword());
    }
}
