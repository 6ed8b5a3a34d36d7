/*
 * Stores the result of the two-day count request in ScheduleManager: the today and tomorrow counts
 * replace the -1 markers, isFirstLoading is cleared, and an event is posted on the default
 * EventBus.
 */
package com.calrovia.lsdoctor.manager.schedule;

import com.calrovia.lsdoctor.event.logout.LogoutEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.schedule.bean.Latest2DaysCountBean;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

import org.greenrobot.eventbus.EventBus;

class LatestCountCallback extends ObjectResponseCallback<Latest2DaysCountBean> {

    final ScheduleManager scheduleManager;

    LatestCountCallback(ScheduleManager scheduleManager, Class<Latest2DaysCountBean> tClass) {
        super(tClass);
        this.scheduleManager=scheduleManager;
    }

    @Override
    public void onSuccess(Latest2DaysCountBean response) {
        scheduleManager.isFirstLoading = false;
        scheduleManager.todayCount = response.todayCount;
        scheduleManager.tomorrowCount = response.tomorrowCount;
        EventBus.getDefault().post(new LogoutEvent());
        LogHelper.logDefaultInfo("onSuccess ");
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // A failure only logs the code and leaves both counts as they were, so while they are
        // still -1 the count getters can send the request again.
        LogHelper.logDefaultInfo("onFail:" + errorCode);
    }
}
