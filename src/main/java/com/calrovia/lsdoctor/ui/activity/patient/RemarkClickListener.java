/*
 * Click listener that forwards the save click to PatientRemarkActivity.onSaveClick, between the
 * trace engine's enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RemarkClickListener implements View.OnClickListener {

    final PatientRemarkActivity activity;

    RemarkClickListener(PatientRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onSaveClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
