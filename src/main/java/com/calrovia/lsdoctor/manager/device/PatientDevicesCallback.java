/*
 * Ends a patient device refresh by posting a DeviceUserListEvent for patientId on the default
 * EventBus, carrying the list on success. When started from refreshPatientDevices, it receives the
 * list after DeviceListCallback has filtered and cached it.
 */
package com.calrovia.lsdoctor.manager.device;

import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.event.device.DeviceUserListEvent;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class PatientDevicesCallback extends ListResponseCallback<DeviceUserInfo> {

    final DeviceManager deviceManager;
    final long patientId;

    PatientDevicesCallback(DeviceManager deviceManager, Class entityObjectClazz, long patientId) {
        super(entityObjectClazz);
        this.deviceManager = deviceManager;
        this.patientId = patientId;
    }

    @Override
    public void onListSuccess(List<DeviceUserInfo> list) {
        EventBus.getDefault().post(new DeviceUserListEvent(patientId, list));
    }

    @Override
    public void onFailure(int errorNo, String msg) {
        // A failure posts a null list with visible set to false and the server message as the
        // title.
        DeviceUserListEvent event = new DeviceUserListEvent(patientId, null);
        event.setVisible(false);
        event.setTitle(msg);
        EventBus.getDefault().post(event);
    }
}
