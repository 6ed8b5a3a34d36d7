/*
 * On click, backs up the app's data through FileUtils, but only while the about activity's
 * debugEnabled flag is set; otherwise the click is only traced.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.calrovia.lsdoctor.util.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AboutLogoClickListener implements View.OnClickListener {

    final DoctorAboutActivity activity;

    AboutLogoClickListener(DoctorAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.activity.debugEnabled) {
            FileUtils.backupAppData(this.activity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
