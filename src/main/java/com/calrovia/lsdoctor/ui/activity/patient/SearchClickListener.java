/*
 * Click listener that closes SearchPatientActivity, between the trace engine's enter and exit
 * calls.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchClickListener implements View.OnClickListener {

    final SearchPatientActivity activity;

    SearchClickListener(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.closeActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
