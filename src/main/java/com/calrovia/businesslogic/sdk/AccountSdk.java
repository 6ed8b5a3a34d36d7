/*
 * Keeps one shared instance whose init stores the given client id in BusinessConfig, replacing any
 * earlier one, so requests that read it afterwards use that id.
 */
package com.calrovia.businesslogic.sdk;

import com.calrovia.businesslogic.config.BusinessConfig;

/**
 * Sets the account SDK up for one login name: the client id the app keeps for that account goes
 * into BusinessConfig, from where every login and logout request of the SDK takes it.
 */
public class AccountSdk {

    private static final AccountSdk instance = new AccountSdk();

    public static AccountSdk getInstance() {
        return instance;
    }

    public void init(String loginName, String clientId) {
        BusinessConfig.getInstance().setClientId(clientId);
    }
}
