/*
 * Click handler for one device row's delete button. It keeps the adapter, row position and device
 * it was given when the row was bound. On click, it passes them to the adapter's item callback
 * between trace enter and exit calls.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.device;

import android.view.View;

import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeviceItemClickListener implements View.OnClickListener {
    final DeviceListAdapter adapter;
    final int position;
    final DeviceUserInfo deviceInfo;

    DeviceItemClickListener(DeviceListAdapter adapter, int position, DeviceUserInfo deviceInfo) {
        this.adapter = adapter;
        this.position = position;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If the callback is null, the click is only traced and otherwise ignored.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, deviceInfo);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
