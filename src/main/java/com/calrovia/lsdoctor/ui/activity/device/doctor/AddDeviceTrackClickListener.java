/*
 * Click handler that records a "doctor_device_add" analytics event and then opens the add-device
 * entry on the device list screen. The trace engine's enter and exit calls bracket both steps.
 */
package com.calrovia.lsdoctor.ui.activity.device.doctor;

import android.view.View;

import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddDeviceTrackClickListener implements View.OnClickListener {

    final DctDeviceListActivity activity;

    AddDeviceTrackClickListener(DctDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The event is recorded before the UI changes, so it is logged even if showAddDevice
        // fails.
        UmengTracker.trackEvent(activity.getApp(), "doctor_device_add");
        activity.showAddDevice();
        NBSEventTraceEngine.onClickEventExit();
    }

}
