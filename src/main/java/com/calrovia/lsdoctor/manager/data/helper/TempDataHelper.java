/*
 * Fetches one patient's temperature data from the service: an active degree over a time range,
 * history records counted from a given time, records within a range, and the latest record. Each
 * call comes in two forms. One takes an explicit user id and builds the request itself, and the
 * other reads the id from the patient given to the constructor and delegates to it. Results go
 * straight to the caller's callback, and nothing is cached here.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureDegree;
import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.request.ObjectListJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.network.response.ObjectListJsonResponse;

/**
 * 体温数据
 */
public class TempDataHelper extends BaseDataHelper<TemperatureRecord, TemperatureDegree> {

    /**
     * Supplies the user id for the overloads that take no userId; clear() sets it to null, so
     * those overloads need a patient that is still set.
     */
    private Patient mPatient;

    public TempDataHelper(Patient patient) {
        mPatient = patient;
    }

    /**
     * Delegates to the userId overload below, using the stored patient's id.
     */
    public void getPatientTempActiveDegree(long startTime, long endTime, ObjectResponseCallback<TemperatureDegree> callback) {
        getPatientTempActiveDegree(mPatient.getUserId(), startTime, endTime, callback);
    }

    public void getPatientTempHistoryRecords(long someDateTime, int count, ListResponseCallback<TemperatureRecord> callback) {
        getPatientTempHistoryRecords(mPatient.getUserId(), someDateTime, count, callback);
    }

    public void getTempRecordByTime(long startTime, long endTime, ListResponseCallback<TemperatureRecord> callback) {
        getTempRecordByTime(mPatient.getUserId(), startTime, endTime, callback);
    }

    public void getTempLastRecord(ObjectResponseCallback<TemperatureRecord> callback) {
        getTempLastRecord(mPatient.getUserId(), callback);
    }

    @Override
    public void clear() {
        super.clear();
        mPatient = null;
    }

    private void put(StringBuilder parameter, String key, Object value) {
        parameter.append("&");
        parameter.append(key);
        parameter.append("=");
        parameter.append(value);
    }

    public void getPatientTempActiveDegree(long userId, long startTime, long endTime, ObjectResponseCallback<TemperatureDegree> callback) {
        // A GET request; userId and both times go into the URL as decimal strings rather than into
        // a JSON body.
        ObjectJsonRequest request = new ObjectJsonRequest(callback,
                "/datachart_service/temperature/doctor/get_active_degree",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlValueParam("userId", String.valueOf(userId));
        request.addUrlValueParam("startTime", String.valueOf(startTime));
        request.addUrlValueParam("endTime", String.valueOf(endTime));
        sendRequest(request);
    }

    public void getPatientTempHistoryRecords(long userId, long someDateTime, int count, ListResponseCallback<TemperatureRecord> callback) {
        // Unlike the other calls this is a POST with its values in the body. It uses the list
        // request and response types, which match the ListResponseCallback.
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback,
                "/datachart_service/temperature/doctor/get_history_records",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getPostMethod());
        request.addValue("userId", userId);
        request.addValue("someDateTime", someDateTime);
        request.addValue("count", count);
        sendRequest(request);
    }

    public void getTempRecordByTime(long userId, long startTime, long endTime, ListResponseCallback<TemperatureRecord> callback) {
        // The same GET form with URL parameters as the active-degree call, but it is answered as a
        // list of records.
        ObjectListJsonRequest request = new ObjectListJsonRequest(callback,
                "/datachart_service/temperature/doctor/get_records",
                ObjectListJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlValueParam("userId", String.valueOf(userId));
        request.addUrlValueParam("startTime", String.valueOf(startTime));
        request.addUrlValueParam("endTime", String.valueOf(endTime));
        sendRequest(request);
    }

    public void getTempLastRecord(long userId, ObjectResponseCallback<TemperatureRecord> callback) {
        // Only userId is sent, as a URL parameter, and the answer is a single object.
        ObjectJsonRequest request = new ObjectJsonRequest(callback,
                "/datachart_service/temperature/doctor/get_last_record",
                ObjectJsonResponse.class.getName(), AppBaseRequest.getGetMethod());
        request.addUrlValueParam("userId", String.valueOf(userId));
        sendRequest(request);
    }

}
