/*
 * Click handler that opens certification from DoctorInfoActivity by passing the fixed value 49 to
 * DoctorCertifyActivity.startCertify, with the call placed between the trace engine's enter and
 * exit calls.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CertifyBannerClickListener implements View.OnClickListener {

    final DoctorInfoActivity activity;

    CertifyBannerClickListener(DoctorInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DoctorCertifyActivity.startCertify(activity, 49);
        NBSEventTraceEngine.onClickEventExit();
    }
}
