/*
 * Handles the manual serial-number path for binding a device to the doctor account. handleQrCode
 * receives the typed serial rather than a QR code. It validates the serial, updates the view's
 * status, and sends the bind with a serial and a null code. openSnBind and openDeviceList repeat
 * the QR handler's routing: Wi-Fi devices go to a setup screen after their model is cached, and
 * others go to the device list. openDeviceList reads deviceInfo, which this class never writes
 * itself.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.device.doctor.DctDeviceListActivity;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceBloodWifiSetActivity;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceWifiSetActivity;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.calrovia.lsdoctor.util.InputValidator;

public class DoctorSnBindHandler extends BindPresenter{

    private DoctorDeviceManager deviceManager = null;
    /**
     * Read by openDeviceList when building the cached model; it starts as null.
     */
    DoctorDeviceInfo deviceInfo = null;

    public DoctorSnBindHandler(BaseActivity activity, BindView view, String userId) {
        super(activity, view, userId);
        initDeviceManager();
    }

    private void initDeviceManager(){
        deviceManager = DoctorDeviceManager.getManager();
    }

    @Override
    public void handleQrCode(String sn){
        // Input is ignored when there is no host activity.
        if(activity != null){
            UmengTracker.trackEvent(activity.getApp(),"device_doctor_add_sn");//记录手动输入
            // 校验sn
            if (InputValidator.isValidSn(sn)) {
                // A valid serial sets status 4 before the "binding" message and the request; an
                // invalid one sets status 0 and sends nothing.
                view.showStatus(4);
                view.showMessage(R.string.text_binding);
                deviceManager.bindDevice(new DoctorDeviceInfoCallback(this,DoctorDeviceInfo.class),null,sn);
            }else{
                view.showStatus(0);
            }
        }
    }

    @Override
    public void openSnBind() {
        BindDeviceSNActivity.start(activity, userId, 2);
    }

    @Override
    public void openDeviceList(boolean wifiDevice,boolean isBloodDevice,String deviceId,int model) {
        // If deviceInfo is null here, the model cached under its unset id is empty, while the
        // setup screen still gets the deviceId argument.
        if(wifiDevice){
            DeviceUiModelHelper.cacheModel(
                    DeviceUiModelHelper.createDoctorDeviceModel(deviceInfo, 4));
            if(isBloodDevice){
                DeviceBloodWifiSetActivity.start(activity, deviceId,model);
            }else{
                DeviceWifiSetActivity.start(activity, deviceId);
            }
        }else{
            DctDeviceListActivity.start(activity, true);
        }
    }

}
