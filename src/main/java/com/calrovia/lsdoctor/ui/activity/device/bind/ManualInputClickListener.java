/*
 * Click handler for manual entry. If the bind screen has a presenter it opens serial-number
 * binding, and the opening transition is applied in either case.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ManualInputClickListener implements View.OnClickListener {

    final BindDeviceActivity activity;

    ManualInputClickListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.presenter != null) {
            activity.presenter.openSnBind();
        }
        activity.applyOpenTransition();
        NBSEventTraceEngine.onClickEventExit();
    }

}
