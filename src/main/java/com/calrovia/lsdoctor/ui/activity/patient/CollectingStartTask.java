/*
 * Runnable that begins collection only when the device manager reports that devices can be used.
 * With a bound device it calls startCollect, and without one it calls onNoBoundDevice. Otherwise
 * it only shows the loading dialog, and nothing here tries again.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;

/**启动任务
 *
 */
class CollectingStartTask implements Runnable {

    final CollectingDataActivity activity;

    CollectingStartTask(CollectingDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (DoctorDeviceManager.getManager().isCanStartUseDevices()) {  //可以使用设备
            if (DoctorDeviceManager.getManager().isHasBindedDevice()) {  //已绑定设备
                activity.startCollect();
            } else {  //未绑定设备
                activity.onNoBoundDevice();
            }
        } else {
            DialogHelper.showLoading(activity);
        }
    }
}
