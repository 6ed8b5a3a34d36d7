/*
 * Handles the reply to a blood sugar count request for a time range. On success it caches the
 * count in the helper's sugarCountMap, under a key built from start, end and type, and then
 * forwards it. On failure it only forwards the code and message. Both paths skip a null listener
 * and call it directly, without posting to the main thread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarCount;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class BloodSugarCountCallback extends ObjectResponseCallback<BloodSugarCount> {

    final BloodSugarDataHelper helper;
    final long startTime;
    final long endTime;
    final int type;
    final ResultListener callback;

    BloodSugarCountCallback(BloodSugarDataHelper helper, Class dataClass, long startTime, long endTime, int type, ResultListener callback) {
        super(dataClass);
        this.helper = helper;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BloodSugarCount data) {
        // The count is cached before the listener runs, so a listener that reads sugarCountMap
        // already sees the new entry.
        helper.sugarCountMap.put(helper.buildCountKey(startTime, endTime, type), data);
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
