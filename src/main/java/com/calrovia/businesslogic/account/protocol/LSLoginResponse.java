/*
 * Turns the login response data into an AccountInfo using fastjson.
 */
package com.calrovia.businesslogic.account.protocol;

import com.alibaba.fastjson.JSON;
import com.calrovia.businesslogic.base.protocol.BaseBusinessLogicResponse;
import com.calrovia.commonlogic.exception.RequestException;
import com.calrovia.sdk.account.bean.account.AccountInfo;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class LSLoginResponse extends BaseBusinessLogicResponse {
    private AccountInfo mAccountInfo = null;

    @Override
    protected void parseJsonData(JSONObject jsonData) throws RequestException {
        try {
            // The org.json object is turned into text, through the instrumentation helper when it
            // is a JSONObject, and fastjson then parses that text. Any exception, including one
            // from a null jsonData, is dropped. mAccountInfo stays unchanged (null on the first
            // parse) and no RequestException is raised.
            this.mAccountInfo = JSON.parseObject(jsonData instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonData) : jsonData.toString(), AccountInfo.class);
        } catch (Exception e) {
        }
    }

    public AccountInfo getAccountInfo() {
        return this.mAccountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.mAccountInfo = accountInfo;
    }
}
