/*
 * Response to the event report upload. parseJsonData is empty, so the payload is ignored beyond
 * whatever the base class reads.
 */
package com.calrovia.businesslogic.lsreport.protocol;

import com.calrovia.businesslogic.base.protocol.BaseBusinessLogicResponse;
import com.calrovia.commonlogic.exception.RequestException;

import org.json.JSONObject;

public class EventReportResponse extends BaseBusinessLogicResponse {
    @Override
    protected void parseJsonData(JSONObject object) throws RequestException {
    }
}
