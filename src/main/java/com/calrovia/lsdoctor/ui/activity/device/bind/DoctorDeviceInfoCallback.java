/*
 * Network callback for a device-info lookup. It stores the result on the DoctorSnBindHandler and
 * reports a bind outcome to that handler's view; any failure is reported as false with empty
 * fields.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;

class DoctorDeviceInfoCallback extends ObjectResponseCallback<DoctorDeviceInfo> {

    final DoctorSnBindHandler presenter;

    DoctorDeviceInfoCallback(DoctorSnBindHandler presenter, Class<DoctorDeviceInfo> cls) {
        super(cls);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DoctorDeviceInfo obj) {
        // The result is stored even when it is null.
        presenter.deviceInfo = obj;
        // A null body still counts as success. It is reported with both flags false, an empty id
        // and model 0.
        boolean is4g = obj == null ? false : obj.isWifiDevice();
        String id = obj == null ? "" : obj.getId();
        boolean hasBp = obj == null ? false : obj.isSphy();
        int model = obj == null ? 0 : DeviceUiModelHelper.getModelTypeCode(obj.getModel());
        presenter.view.showBindResult(true, "", is4g, hasBp, id, model);
    }

    @Override
    public void onFailure(int status, String message) {
        presenter.view.showBindResult(false, message, false, false, "", 0);
    }

}
