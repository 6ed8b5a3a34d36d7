/*
 * Credentials for the direct login: a login name and password, both starting as empty strings
 * rather than null.
 */
package com.calrovia.businesslogic.account.module;

public class LSLoginInfo extends LoginBaseInfo {
    private String loginName = "";
    /**
     * LSLoginRequest replaces this value with its encoded form while it builds the request.
     */
    private String password = "";

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
