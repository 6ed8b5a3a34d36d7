/*
 * Handles the QR-scan path for binding a device to the doctor account. handleQrCode logs an
 * analytics event, validates the scanned text, and sends the bind request; DeviceBindCallback
 * stores the result in deviceInfo and reports to the view. The view's follow-up then calls
 * openDeviceList, which reads that stored deviceInfo. So openDeviceList depends on a successful
 * bind having run first.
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

public class DoctorQrBindHandler extends BindPresenter{

    private DoctorDeviceManager deviceManager = null;
    /**
     * Package-private so that DeviceBindCallback can write the bound device into it; it stays null
     * until a bind succeeds.
     */
    DoctorDeviceInfo deviceInfo = null;

    public DoctorQrBindHandler(BaseActivity activity, BindView view, String userId) {
        super(activity, view, userId);
        initDeviceManager();
    }

    private void initDeviceManager(){
        deviceManager = DoctorDeviceManager.getManager();
    }

    @Override
    public void handleQrCode(String code) {
        // With no host activity the scan is dropped: no event is tracked and no request is sent.
        if(activity != null){
            UmengTracker.trackEvent(activity.getApp(), "device_doctor_add_scan"); //记录手机扫描
            if (InputValidator.isValidQrCode(code)) {
                view.showMessage(R.string.text_binding);
                // Only the code is sent; the serial-number argument stays null on this path.
                deviceManager.bindDevice(new DeviceBindCallback(this,DoctorDeviceInfo.class),code,null);
            }else{
                // An invalid code only shows a toast, and the view's status is left as it was.
                activity.showToast(activity.getString(R.string.tips_error_qrcode_pic));
            }
        }
    }

    @Override
    public void openSnBind() {
        BindDeviceSNActivity.start(activity, userId, 2);
    }

    @Override
    public void openDeviceList(boolean wifiDevice,boolean isBloodDevice,String deviceId,int model) {
        // For a Wi-Fi device, the model is cached under its device id before the setup screen
        // opens, where getCachedModel can find it. If deviceInfo is still null, the cached model
        // is empty and its key is the model's unset id.
        if(wifiDevice){
            DeviceUiModelHelper.cacheModel(
                    DeviceUiModelHelper.createDoctorDeviceModel(deviceInfo, 4));
            if(isBloodDevice){
                DeviceBloodWifiSetActivity.start(activity, deviceId,model);
            }else{
                DeviceWifiSetActivity.start(activity, deviceId);
            }
        }else{
            // Non-Wi-Fi devices skip Wi-Fi setup and go straight to the doctor device list, with
            // true passed as the start flag.
            DctDeviceListActivity.start(activity, true);
        }
    }

}
