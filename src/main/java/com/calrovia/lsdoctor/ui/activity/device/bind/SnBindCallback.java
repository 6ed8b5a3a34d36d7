/*
 * Final step of the serial-number bind. It reports whether binding the looked-up device succeeded,
 * using the device details kept from SnDeviceInfoCallback.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.manager.device.bean.DeviceInfoDetail;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;

class SnBindCallback extends SimpleResponseCallback {

    final SnDeviceInfoCallback parent;
    final DeviceInfoDetail detail;

    SnBindCallback(SnDeviceInfoCallback parent, DeviceInfoDetail obj) {
        this.parent = parent;
        this.detail = obj;
    }

    @Override
    public void onSuccess(Object obj) {
        // Both outcomes report the same device details; only the success flag differs, and each
        // passes getMsg() as the message.
        parent.presenter.view.showBindResult(true, getMsg(), detail.isWifiDevice(), detail.isBP(), detail.getId(), DeviceUiModelHelper.getModelTypeCode(detail.getModel()));
    }

    @Override
    public void onFailure(int status, String message) {
        parent.presenter.view.showBindResult(false, getMsg(), detail.isWifiDevice(), detail.isBP(), detail.getId(), DeviceUiModelHelper.getModelTypeCode(detail.getModel()));
    }
}
