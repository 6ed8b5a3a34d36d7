/*
 * Completes a doctor device list load: it stores the list in DoctorDeviceManager, updates the
 * loading flags and announces the outcome as a DoctorDeviceListEvent on the default EventBus.
 */
package com.calrovia.lsdoctor.manager.device;

import com.calrovia.lsdoctor.event.doctordevice.DoctorDeviceListEvent;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class DoctorDeviceListCallback extends ListResponseCallback<DoctorDeviceInfo> {

    final DoctorDeviceManager doctorDeviceManager;

    DoctorDeviceListCallback(DoctorDeviceManager doctorDeviceManager, Class entityObjectClazz) {
        super(entityObjectClazz);
        this.doctorDeviceManager = doctorDeviceManager;
    }

    @Override
    public void onListSuccess(List<DoctorDeviceInfo> list) {
        // The loading flag is cleared first, so updateDeviceList can start again even if a
        // listener calls it while handling the event.
        doctorDeviceManager.mIsLoading = false;
        doctorDeviceManager.setDoctorDeviceInfoList(list);
        DoctorDeviceListEvent event = new DoctorDeviceListEvent(list);
        event.setRefreshing(true);
        EventBus.getDefault().post(event);
        // Set only after the event is posted, so a listener checking mHasSuccessLoaded during this
        // post still sees the previous value.
        doctorDeviceManager.mHasSuccessLoaded = true;
    }

    @Override
    public void onFailure(int errorNo, String msg) {
        // A failure leaves mHasSuccessLoaded and the cached list as they were. The event carries a
        // null list and the message in its keyword field.
        doctorDeviceManager.mIsLoading = false;
        DoctorDeviceListEvent event = new DoctorDeviceListEvent(null);
        event.setRefreshing(false);
        event.setKeyword(msg);
        EventBus.getDefault().post(event);
    }
}
