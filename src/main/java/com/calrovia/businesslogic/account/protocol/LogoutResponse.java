/*
 * Logout response that reads nothing from the JSON data; its parseJsonData is empty and never
 * throws.
 */
package com.calrovia.businesslogic.account.protocol;

import com.calrovia.businesslogic.base.protocol.BaseBusinessLogicResponse;
import com.calrovia.commonlogic.exception.RequestException;

import org.json.JSONObject;

public class LogoutResponse extends BaseBusinessLogicResponse {
    @Override
    protected void parseJsonData(JSONObject jsonData) throws RequestException {
    }
}
