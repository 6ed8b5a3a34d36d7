/*
 * Closes the schedule form without submitting anything and without setting a result.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SubmitScheduleClickListener implements View.OnClickListener {

    final ScheduleCreateActivity activity;

    SubmitScheduleClickListener(ScheduleCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.closeActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
