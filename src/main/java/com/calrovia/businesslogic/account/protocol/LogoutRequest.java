/*
 * Logout request with only the common account parameters, named after its class.
 */
package com.calrovia.businesslogic.account.protocol;

public class LogoutRequest extends BaseAccountRequest {
    @Override
    protected String requestName() {
        return getClass().getSimpleName();
    }
}
