/*
 * Click handler that makes its adapter redraw every row by calling refresh(), which notifies that
 * the data set changed. The call is wrapped in trace enter and exit events.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.device;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeviceListRefreshListener implements View.OnClickListener {
    final DeviceListAdapter adapter;

    DeviceListRefreshListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.refresh();
        NBSEventTraceEngine.onClickEventExit();
    }

}
