/*
 * Click handler that forwards a tap to the bind screen's onScanClick, wrapped in the trace
 * engine's enter and exit hooks so the call is bracketed by them.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BindScanClickListener implements View.OnClickListener {

    final BindDeviceActivity activity;

    BindScanClickListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onScanClick();
        NBSEventTraceEngine.onClickEventExit();
    }

}
