/*
 * Click handler that calls DoctorCertifyActivity.startCertify with the fixed value 49 for
 * DoctorInfoActivity; its body matches the banner and footer listeners, so the three stay in step
 * only if they are edited together.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifyClickListener implements View.OnClickListener {

    final DoctorInfoActivity activity;

    CertifyClickListener(DoctorInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DoctorCertifyActivity.startCertify(activity, 49);
        NBSEventTraceEngine.onClickEventExit();
    }
}
