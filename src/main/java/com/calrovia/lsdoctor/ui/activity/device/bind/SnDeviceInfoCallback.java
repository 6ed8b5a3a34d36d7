/*
 * Handles the device lookup for a serial number and takes one of three paths. A device already
 * bound elsewhere is reported as a failure, a BP device goes to the user-selection screen, and any
 * other device is bound directly, with SnBindCallback reporting the outcome.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.bean.DeviceInfoDetail;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

class SnDeviceInfoCallback extends ObjectResponseCallback<DeviceInfoDetail> {

    final SnBindPresenter presenter;

    SnDeviceInfoCallback(SnBindPresenter presenter, Class<DeviceInfoDetail> cls) {
        super(cls);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DeviceInfoDetail obj) {
        if (obj.isBindOther()) {
            // The failure carries wifi false, whatever the device reports, along with its real BP
            // flag, id and model.
            presenter.view.showBindResult(false, presenter.activity.getString(R.string.device_had_bind), false, obj.isBP(), obj.getId(), DeviceUiModelHelper.getModelTypeCode(obj.getModel()));
        } else {
            if (obj.isBP()) {
                // This path closes the loading dialog itself, because it shows no result message
                // before leaving the screen.
                DialogHelper.dismissCurrent();
                BindDeviceUserActivity.start(presenter.activity, presenter.patient.getId(), obj, presenter.sourceType);
                presenter.activity.applyOpenTransition();
            } else {
                // obj is passed on so that SnBindCallback can report this device's details for
                // either outcome.
                presenter.deviceManager.bindDeviceByID(presenter.activity, presenter.patient.getUserId(), obj.getId(), 0, new SnBindCallback(this, obj));
            }
        }
    }

    @Override
    public void onFailure(int status, String message) {
        presenter.view.showBindResult(false, message, false, false, "", 0);
    }

}
