/*
 * Runs the about screen's view setup again on click, then writes a fixed default-level log entry;
 * the trace enter and exit calls bracket the work.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.calrovia.lsdoctor.log.LogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AboutInitClickListener implements View.OnClickListener {

    final DoctorAboutActivity activity;

    AboutInitClickListener(DoctorAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.initView();
        LogHelper.logDefaultInfo("iniView");
        NBSEventTraceEngine.onClickEventExit();
    }

}
