/*
 * Handles two things screens need before going online or using hardware: telling the user the
 * network is gone, and runtime permissions. Each permission has a check and a request, which share
 * the private granted test or requestPermission. Each request carries its own code, so the
 * activity's onRequestPermissionsResult can tell them apart. Checking needs only a Context, while
 * requesting and the dialog need an Activity.
 */
package com.calrovia.lsdoctor.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.calrovia.lsdoctor.R;

/**
 * 没有网络时的提示与去设置，以及相机、存储、录音权限的检查与申请。
 */
public class NetworkUtils2 {

    /**
     * These request codes come back to onRequestPermissionsResult. Each must stay distinct from
     * the others and from any code the activity uses itself.
     */
    public static final int REQUEST_STORAGE = 30001;
    public static final int REQUEST_RECORD_AUDIO = 30002;
    public static final int REQUEST_CAMERA = 30004;

    /** Opens the system's network settings. */
    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // This flag is needed when the context is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Tells the user there is no network and offers the network settings. */
    public static void showNetworkSettingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.net_link_out)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.to_config_wifi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNetworkSettings(activity);
                    }
                })
                .show();
    }

    public static void showDisconnectedTip(Context context) {
        ToastUtils.show(context, R.string.net_link_out);
    }

    private static boolean granted(Context context, String permission) {
        // Compares against PERMISSION_GRANTED, so a denied permission and one never asked for both
        // give false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // The request is asynchronous: the answer arrives later in the activity's callback, not as
        // a return value.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean isCameraAllowed(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static void requestCamera(Activity activity) {
        requestPermission(activity, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean hasStoragePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestStoragePermission(Activity activity) {
        requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE);
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestRecordAudioPermission(Activity activity) {
        requestPermission(activity, Manifest.permission.RECORD_AUDIO, REQUEST_RECORD_AUDIO);
    }
}
