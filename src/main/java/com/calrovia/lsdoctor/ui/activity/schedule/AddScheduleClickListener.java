/*
 * Handles the add-schedule tap. It records a tracking event, then opens ScheduleCreateActivity in
 * create mode (MODE 1) with tomorrow as the default date, under request code 1. Afterwards it
 * resets the list's swipe state.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.calrovia.util.CalendarUtils;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddScheduleClickListener implements View.OnClickListener {

    final ScheduleActivity activity;

    AddScheduleClickListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each enter call is paired with the exit call at the end of the handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UmengTracker.trackEvent(activity, "schedule_new");
        Intent intent = new Intent(activity, ScheduleCreateActivity.class);
        intent.putExtra("DATE", CalendarUtils.getDateAfterDays(1));
        intent.putExtra("MODE", 1);
        // Request code 1 lets ScheduleActivity tell a create result from an edit result, which
        // uses code 2.
        activity.startActivityForResult(intent, 1);
        activity.resetSwipeState();
        NBSEventTraceEngine.onClickEventExit();
    }
}
