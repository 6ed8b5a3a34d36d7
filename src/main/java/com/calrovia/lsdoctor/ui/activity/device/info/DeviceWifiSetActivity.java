/*
 * First step of WiFi setup: the indicator image switches between on and off drawables while
 * WifiSetBlinkTask runs on the main handler from onResume to onPause. The help link opens the
 * screen explaining indicator states. The confirm button calls startWifiConfig from
 * DeviceWifiSetBaseActivity, which holds the device id in deviceId.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;

/**
 * 设备配网第一步：让设备进入配网状态（指示灯闪烁），再输入 WiFi 密码
 */
public class DeviceWifiSetActivity extends DeviceWifiSetBaseActivity implements View.OnClickListener {

    public static final String EXTRA_DEVICE_ID = "deviceId";

    ImageView stateImage;
    Drawable drawableOn;
    Drawable drawableOff;
    /**
     * Main-thread handler for the blink task; nothing else is posted on it.
     */
    final Handler handler = new Handler();
    private final WifiSetBlinkTask blinkTask = new WifiSetBlinkTask(this);

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceWifiSetActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_wifi_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.device_wifi_set);
        setBackButton();
        // Fills the deviceId field inherited from DeviceWifiSetBaseActivity before any click can
        // reach startWifiConfig.
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        stateImage = (ImageView) findViewById(R.id.iv_state);
        drawableOn = ContextCompat.getDrawable(this, R.drawable.device_light_on);
        drawableOff = ContextCompat.getDrawable(this, R.drawable.device_light_off);
        // Starts on the lit drawable, and the first scheduled run of the task comes 1000 ms after
        // resume.
        stateImage.setImageDrawable(drawableOn);
        findViewById(R.id.tvSure).setOnClickListener(this);
        findViewById(R.id.tv_state_help).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume and removed in onPause, so repeated pause and resume cycles do
        // not stack extra copies.
        handler.postDelayed(blinkTask, 1000);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(blinkTask);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_state_help) {
            startActivity(new Intent(this, DeviceWifiStateTypeActivity.class));
        } else {
            startWifiConfig();
        }
    }
}
