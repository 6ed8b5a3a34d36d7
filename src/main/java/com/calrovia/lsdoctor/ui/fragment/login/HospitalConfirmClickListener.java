/*
 * Reports the chosen hospital through HospitalSelelctFragment.notifyConfirm when the toolbar's
 * right text is tapped.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HospitalConfirmClickListener implements View.OnClickListener {

    final HospitalSelelctFragment fragment;

    HospitalConfirmClickListener(HospitalSelelctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The selection is passed as it stands, so it is null if no hospital was tapped since the
        // last area change.
        fragment.notifyConfirm();
        NBSEventTraceEngine.onClickEventExit();
    }
}
