/*
 * Reports cancel through HospitalSelelctFragment.notifyCancel when the toolbar's left text is
 * tapped; nothing happens when no listener has been set.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HospitalCancelClickListener implements View.OnClickListener {

    final HospitalSelelctFragment fragment;

    HospitalCancelClickListener(HospitalSelelctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No hospital is passed, and the current selection is left as it is.
        fragment.notifyCancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
