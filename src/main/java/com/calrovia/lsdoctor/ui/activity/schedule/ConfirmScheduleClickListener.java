/*
 * Handles the confirm tap on the schedule form. It refuses an empty title with a hint toast.
 * Otherwise it shows loading and either creates (mode 1) or updates the schedule, and the matching
 * callback later dismisses the loading.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.text.TextUtils;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 创建或编辑个性化预约
 */
class ConfirmScheduleClickListener implements View.OnClickListener {

    final ScheduleCreateActivity activity;

    ConfirmScheduleClickListener(ScheduleCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UmengTracker.trackEvent(activity, "schedule_add");
        if (TextUtils.isEmpty(activity.titleEdit.getText())) {
            activity.showToastRes(R.string.schedule_create_title_hint);
            // Exit is called before the early return so that enter and exit stay paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // Shown before the request starts; CreateScheduleCallback or UpdateScheduleCallback
        // dismisses it.
        activity.showLoading();

        // Any mode other than 1 is treated as editing an existing schedule.
        if (activity.mode == 1) {
            activity.createSchedule();
        } else {
            activity.updateSchedule();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
