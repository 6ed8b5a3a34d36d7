/*
 * Receives the dates that have schedules in one month and caches them in schedulesMap under
 * monthKey, which is year * 100 + zero-based month, before passing them on, so
 * getSchedulesDateInMonth and isScheduleDate can answer from the cache later.
 */
package com.calrovia.lsdoctor.manager.schedule;

import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.ArrayList;
import java.util.List;

class DayListCallback extends ListResponseCallback<String> {

    final ScheduleManager scheduleManager;

    final int monthKey;

    final ListResponseCallback callback;

    DayListCallback(ScheduleManager scheduleManager, Class<String> tClass,int monthKey,ListResponseCallback callback) {
        super(tClass);
        this.scheduleManager=scheduleManager;
        this.monthKey=monthKey;
        this.callback=callback;
    }

    @Override
    public void onListSuccess(List<String> data) {
        if (scheduleManager.schedulesMap.containsKey(monthKey)) scheduleManager.schedulesMap.remove(monthKey);
        scheduleManager.schedulesMap.put(monthKey, data);
        callback.onListSuccess(data);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // An error code of 200 counts as success with no dates: an empty list is cached for the
        // month and delivered to the caller.
        if (errorCode == 200) onListSuccess(new ArrayList<String>());
        else callback.onFailure(errorCode, message);
    }
}
