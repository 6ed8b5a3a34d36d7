/*
 * Reacts to the save button by recording a "patient_add" analytics event and then asking the
 * activity to save the patient. The whole handler sits between the click trace engine's enter and
 * exit calls.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**保存点击事件
 */
class AddPatientClickListener implements View.OnClickListener {

    final AddPatientActivity activity;

    AddPatientClickListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event is recorded before savePatient runs, so it counts the tap whatever the save
        // then does.
        UmengTracker.trackEvent(activity, "patient_add");
        activity.savePatient();
        NBSEventTraceEngine.onClickEventExit();
    }
}
