/*
 * Builds the request that uploads a batch of event reports. The constructor does all the work in
 * order: it records the current time, turns each non-null report into an entry of the "events"
 * JSON array, adds that timestamp, adds a checksum over the timestamp joined with the key string,
 * and then adds a "commons" object with app, device, locale, channel and location fields. Every
 * value goes through the base class's addValue during construction, so later changes to the list
 * are not sent.
 */
package com.calrovia.businesslogic.lsreport.protocol;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calrovia.businesslogic.base.protocol.BaseBusinessLogicRequest;
import com.calrovia.businesslogic.lsreport.module.EventReport;
import com.calrovia.commonlogic.config.AppConfig;
import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.util.ChecksumUtils;
import com.calrovia.util.DateUtils;
import com.calrovia.util.LocationPrefs;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReportRequest extends BaseBusinessLogicRequest{
    /**
     * Set once in the constructor and used for both the "timestamp" value and the checksum input,
     * so the two always agree.
     */
    private long timestamp = 0l;
    private String key = "YOUR_CHECKSUM_KEY";

    /**
     * Must be non-null when the constructor runs, because the events array is built from it right
     * away.
     */
    private List<EventReport> reports;

    public EventReportRequest(List<EventReport> reports) {
        this.reports = reports;
        // Read before the checksum is computed, since the checksum is derived from this value.
        timestamp = DateUtils.currentTimeMillis();
        addValue("events",reportEventsToJSonArray());
        addValue("timestamp",timestamp);
        // The checksum input is the timestamp's decimal text with the key appended, e.g. timestamp
        // 1234 hashes the string "1234" followed by the key.
        addValue("checksum",ChecksumUtils.createChecksum(timestamp+key));
        addCommonValues();
    }

    public List<EventReport> getReports() {
        return reports;
    }

    @Override
    protected String requestName() {
        // Uses the runtime class's simple name, so a subclass would report its own name.
        return getClass().getSimpleName();
    }

    /**
     * An empty list gives an empty array, and null reports are skipped. An event whose conversion
     * throws JSONException is logged and left out, so the array can be shorter than the list.
     * Events without data carry no "data" key.
     */
    private JSONArray reportEventsToJSonArray() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < reports.size(); i++) {
            EventReport report = reports.get(i);
            if (null != report) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventID", report.getEventID());
                    jsonObject.put("timestamp", report.getTimestamp());
                    if (null != report.getData()) {
                        // If converting the data throws JSONException, control jumps to the catch
                        // before array.put, so this event is dropped.
                        jsonObject.put("data", NBSJSONObjectInstrumentation.init(report.getData()));
                    }
                    array.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    /**
     * Collects the shared fields into a map, serializes it with fastjson and parses the text back
     * into a JSONObject stored under "commons". Optional keys are left out rather than sent empty.
     */
    private void addCommonValues() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("appType", AppConfig.getAppType());
        params.put("systemType", "2");
        params.put("version", ApplicationHolder.getVersionName());
        params.put("osversion", ApplicationHolder.getDeviceId());
        params.put("platform", "android");
        params.put("devicemodel", Build.MODEL);
        String country = Locale.getDefault().getCountry();
        // A locale with no region gives an empty country, so "os_country" is omitted. The language
        // check below works the same way.
        if (!TextUtils.isEmpty(country)) {
            params.put("os_country", country);
        }
        String language = Locale.getDefault().getLanguage();
        if (!TextUtils.isEmpty(language)) {
            params.put("os_langs", language);
        }
        params.put("promotion_channel", ApplicationHolder.getChannel());
        // The city is only looked up when an application instance is available, but the city code
        // below is read either way.
        if (null != ApplicationHolder.getApplication()) {
            String city = LocationPrefs.getCity();
            if (!TextUtils.isEmpty(city)) {
                params.put("city", city);
            }
        }

        String  cityCode = LocationPrefs.getCityCode();
        if(!TextUtils.isEmpty(cityCode)){
            params.put("cityCode",cityCode);
        }

        // If parsing fails, the request has no "commons" value at all and the error is only
        // printed.
        try {
            addValue("commons",NBSJSONObjectInstrumentation.init(JSON.toJSONString(params)));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
