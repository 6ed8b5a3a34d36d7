/*
 * Wraps a caller's callback for updating a schedule. On success it marks both counts unknown with
 * -1 so the getters refetch them, then forwards the response; a failure is only forwarded. A null
 * caller callback is skipped.
 */
package com.calrovia.lsdoctor.manager.schedule;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class ModifyScheduleCallback extends SimpleResponseCallback {

    final ScheduleManager scheduleManager;

    final SimpleResponseCallback callback;

    ModifyScheduleCallback(ScheduleManager scheduleManager, SimpleResponseCallback callback) {
        this.scheduleManager = scheduleManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        //重置，通过接口重新获取
        scheduleManager.resetScheduleCount();
        if (callback != null) callback.onSuccess(response);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (callback != null) callback.onFailure(errorCode, message);
    }
}
