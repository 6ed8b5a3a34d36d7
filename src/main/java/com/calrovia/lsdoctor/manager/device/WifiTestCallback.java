/*
 * Shows the result of DeviceManager.wifiTest as a short toast and closes the loading dialog that
 * wifiTest opened.
 */
package com.calrovia.lsdoctor.manager.device;

import android.content.Context;

import com.calrovia.lsdoctor.network.callback.RequestCallback;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.module.image.selector.util.ToastUtil;

class WifiTestCallback implements RequestCallback {

    final DeviceManager deviceManager;
    final Context context;

    WifiTestCallback(DeviceManager deviceManager, Context context) {
        this.deviceManager = deviceManager;
        this.context = context;
    }

    @Override
    public void onFinish() {
        // onFinish means success here, since WifiConfigSuccessTask is what calls it.
        ToastUtil.showShort(context, "绑定成功");
        DialogHelper.dismissCurrent();
    }

    @Override
    public void onError(int errorNo, String msg) {
        // Both outcomes dismiss the current dialog, so the loading dialog closes whichever way
        // configuration ends.
        ToastUtil.showShort(context, "绑定失败");
        DialogHelper.dismissCurrent();
    }
}
