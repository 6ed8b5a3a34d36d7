/*
 * Click handler that asks the device list screen to show its add-device entry, wrapped in the
 * trace engine's enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.activity.device.doctor;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddDeviceClickListener implements View.OnClickListener {

    final DctDeviceListActivity activity;

    AddDeviceClickListener(DctDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Between the enter and exit trace calls, so the work is timed as part of this click.
        activity.showAddDevice();
        NBSEventTraceEngine.onClickEventExit();
    }

}
