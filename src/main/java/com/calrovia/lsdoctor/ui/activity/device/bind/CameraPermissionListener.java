/*
 * Dialog button handler that asks the platform for the camera permission on the bind screen. It
 * passes the REQUEST_CAMERA code so the permission result can be matched to this request.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.Manifest;
import android.content.DialogInterface;

import com.calrovia.lsdoctor.util.NetworkUtils2;

class CameraPermissionListener implements DialogInterface.OnClickListener {

    final BindDeviceActivity activity;

    CameraPermissionListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NetworkUtils2.requestPermission(activity, Manifest.permission.CAMERA, NetworkUtils2.REQUEST_CAMERA);
    }
}
