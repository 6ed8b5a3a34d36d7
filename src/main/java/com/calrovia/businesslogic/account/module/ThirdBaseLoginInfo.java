/*
 * Adds an open account type to the base login data; the WeChat, QQ, Google and Facebook subclasses
 * pass 1, 2, 3 and 4 to the constructor.
 */
package com.calrovia.businesslogic.account.module;

public class ThirdBaseLoginInfo extends LoginBaseInfo {
    private int openAccountType = 0;

    public ThirdBaseLoginInfo(int openAccountType) {
        this.openAccountType = openAccountType;
    }

    public int getOpenAccountType() {
        return this.openAccountType;
    }

    public void setOpenAccountType(int openAccountType) {
        this.openAccountType = openAccountType;
    }
}
