/*
 * Turns the network layer's typed response callback for the latest-records request into calls on a
 * ResultListener. A parsed NetAllRecords goes to onSuccess, and a status code with its message
 * goes to onFailure.
 */
package com.calrovia.lsdoctor.manager.data;

import com.calrovia.lsdoctor.manager.data.bean.net.NetAllRecords;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class AllRecordsCallback extends ObjectResponseCallback<NetAllRecords> {

    final MeasureDataManager manager;
    final ResultListener callback;

    AllRecordsCallback(MeasureDataManager manager, Class<NetAllRecords> clazz, ResultListener callback) {
        super(clazz);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final NetAllRecords netAllRecords) {
        // With a null listener both outcomes are dropped, so a caller can send the request without
        // listening.
        if (callback != null) {
            callback.onSuccess(netAllRecords);
        }

    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        if (callback != null) {
            callback.onFailure(statusCode, errorMessage);
        }
    }

}
