/*
 * Help screen that shows the same on and off indicator drawables as the setup screen.
 * WifiStateBlinkTask is posted on the main handler 500 ms after each resume and removed on pause,
 * so the image only changes while the screen is in front.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

/**
 * 说明设备指示灯的配网状态（快闪表示可以配网）
 */
public class DeviceWifiStateTypeActivity extends BaseActivity {

    ImageView stateImage;
    Drawable drawableOn;
    Drawable drawableOff;
    final Handler handler = new Handler();
    private final WifiStateBlinkTask blinkTask = new WifiStateBlinkTask(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_wifi_state_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.device_wifi_state);
        setBackButton();
        stateImage = (ImageView) findViewById(R.id.iv_state);
        drawableOn = ContextCompat.getDrawable(this, R.drawable.device_light_on);
        drawableOff = ContextCompat.getDrawable(this, R.drawable.device_light_off);
        // Starts lit until the first scheduled run of the task.
        stateImage.setImageDrawable(drawableOn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Half the 1000 ms first delay used by DeviceWifiSetActivity.
        handler.postDelayed(blinkTask, 500);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(blinkTask);
        super.onPause();
    }
}
