/*
 * Click listener that forwards the click to PatientHomeActivity.onMenuClick, between the trace
 * engine's enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HomeClickListener implements View.OnClickListener {

    final PatientHomeActivity activity;

    HomeClickListener(PatientHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onMenuClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
