/*
 * Shown after WiFi setup fails for a device. Retry opens the password screen again for the same
 * device id, and cancel gives up. Either choice finishes this screen, so it never stays on the
 * back stack under the next one.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * 配网失败：重试回到输入密码，或放弃
 */
public class DeviceWifiFailActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_DEVICE_ID = "deviceId";

    String deviceId;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceWifiFailActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_wifi_fail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.device_wifi_set);
        setBackButton();
        // Kept only to pass on to the password screen on retry.
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        findViewById(R.id.tv_retry).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_retry) {
            // Started before finish, so the user lands on the password screen rather than on
            // whatever lies below.
            DeviceWifiPwdActivity.start(this, deviceId);
        }
        finish();
    }
}
