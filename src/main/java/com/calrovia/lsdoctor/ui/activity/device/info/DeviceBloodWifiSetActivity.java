/*
 * First Wi-Fi setup screen for a blood pressure monitor: the user follows the instructions and
 * must tick the confirmation area before the continue button works. The device id goes into the
 * field inherited from DeviceWifiSetBaseActivity. One BloodWifiSetClickListener handles both the
 * confirmation area and the continue button.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;

/**
 * 血压计配网第一步：按说明让血压计进入配网状态，勾选确认后才能继续
 */
public class DeviceBloodWifiSetActivity extends DeviceWifiSetBaseActivity {

    public static final String EXTRA_DEVICE_ID = "deviceId";
    public static final String EXTRA_MODEL = "model";

    ImageView affirmCheckView;
    View sureView;
    /**
     * Model type code from the intent, 0 when absent.
     */
    int model;

    /**
     * @param model 型号类别（DeviceUiModelHelper.getModelTypeCode）
     */
    public static void start(Context context, String deviceId, int model) {
        Intent intent = new Intent(context, DeviceBloodWifiSetActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_blood_wifi_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.device_wifi_set);
        setBackButton();
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        model = getIntent().getIntExtra(EXTRA_MODEL, 0);
        affirmCheckView = (ImageView) findViewById(R.id.iv_affirm);
        sureView = findViewById(R.id.tvSure);
        // Starts unticked with continue disabled, so the user must confirm first.
        affirmCheckView.setImageResource(R.drawable.btn_notchoose);
        sureView.setEnabled(false);
        BloodWifiSetClickListener listener = new BloodWifiSetClickListener(this);
        findViewById(R.id.llAffirmArea).setOnClickListener(listener);
        sureView.setOnClickListener(listener);
    }
}
