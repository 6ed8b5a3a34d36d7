/*
 * Opens the detail view for a tapped row of the doctor device list, looking the row up in the
 * activity's deviceAdapter.
 */
package com.calrovia.lsdoctor.ui.activity.device.doctor;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;

class DeviceItemClickListener extends XListItemClickListener {

    final DctDeviceListActivity activity;

    DeviceItemClickListener(DctDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onXListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used exactly as the list hands it over. The cast assumes the adapter
        // holds DoctorDeviceInfo items.
        DoctorDeviceInfo deviceItem = (DoctorDeviceInfo) activity.deviceAdapter.getItem(position);
        // Rows with no item, such as a null from the adapter, are ignored.
        if (deviceItem != null) {
            activity.showDeviceDetail(deviceItem);
        }
    }

}
