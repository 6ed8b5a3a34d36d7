/*
 * Hidden debug entry: taps on a view are counted on the about activity, and every fifth tap turns
 * on debug mode and opens DebugActivity.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.Intent;
import android.view.View;

import com.calrovia.lsdoctor.ui.activity.DebugActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DebugEntryClickListener implements View.OnClickListener {

    final DoctorAboutActivity activity;

    DebugEntryClickListener(DoctorAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The count is never reset, so the 5th, 10th and 15th taps all open the debug screen (5 %
        // 5, 10 % 5 and 15 % 5 are 0).
        this.activity.clickCount++;
        if (this.activity.clickCount % 5 == 0) {
            activity.enableDebugMode();
            activity.startActivity(new Intent(activity.context, DebugActivity.class));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
