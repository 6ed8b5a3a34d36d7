/*
 * Sends the SSID the phone is on, plus the typed password, to DeviceManager.configWifiDevice with
 * a ConfigWifiCallback. When the attempt ends, showConfigResult copies its outcome into the
 * wifiConfig fields and posts WifiPwdCheckTask on the main handler. That task leads to
 * onWifiConfigSuccess or to the failure screen followed by afterWifiConfigFail. Every exit path
 * calls interruptConfigWifiDevice: success, failure, and back while configuring. A receiver for
 * WiFi-state and connectivity broadcasts stays registered from onCreate to onDestroy.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DeviceManager;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.device.bean.DeviceUiModel;
import com.calrovia.lsdoctor.ui.activity.device.doctor.DctDeviceListActivity;
import com.calrovia.lsdoctor.ui.activity.device.patient.DeviceListActivity;
import com.calrovia.lsdoctor.util.NetworkUtils;

/**
 * 输入手机当前连接的 WiFi 的密码，把设备配到这个网络上
 */
public class DeviceWifiPwdActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_DEVICE_ID = "deviceId";

    /**
     * The device id from the intent, used after success to find the cached model.
     */
    String device;
    TextView wifiNameView;
    EditText pwdInput;
    View configView;
    View sureView;
    ConnectivityManager connectivityManager;
    /**
     * Main-thread handler. onDestroy clears every pending post, so a queued WifiPwdCheckTask
     * cannot run after the screen is gone.
     */
    final Handler handler = new Handler();
    WifiStateReceiver wifiStateReceiver;

    /** Set by the config callback. */
    volatile boolean configFinished = false;
    volatile boolean configSuccess = false;
    /** Handed to WifiPwdCheckTask, which acts on them once. */
    volatile boolean wifiConfigDone = false;
    volatile boolean wifiConfigSuccess = false;
    /**
     * True only from a started config until showConfigResult or back ends it; it decides whether
     * back has to interrupt.
     */
    boolean configuring = false;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceWifiPwdActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_wifi_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.device_wifi_set);
        setBackButton();
        // Replaces the title-bar back icon's listener that setBackButton set up, so this call must
        // come after it.
        setLeftIconListener(new WifiPwdBackListener(this));
        device = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiNameView = (TextView) findViewById(R.id.tv_wifi_name);
        pwdInput = (EditText) findViewById(R.id.et_wifi_pwd);
        configView = findViewById(R.id.ly_configuring);
        sureView = findViewById(R.id.tvSure);
        sureView.setOnClickListener(this);
        String ssid = NetworkUtils.getWifiSsid(this);
        // Shows a placeholder label when no SSID is available.
        wifiNameView.setText(TextUtils.isEmpty(ssid) ? getString(R.string.wifi_unconnected) : ssid);
        wifiStateReceiver = new WifiStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must stay paired with the unregisterReceiver in onDestroy. Unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        registerReceiver(wifiStateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wifiStateReceiver);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Read again at tap time rather than taken from the label, since the phone may have
        // changed networks since onCreate.
        String ssid = NetworkUtils.getWifiSsid(this);
        if (TextUtils.isEmpty(ssid)) {
            showToast(getString(R.string.device_wifi_not_connect));
            return;
        }
        // Flags from an earlier attempt are reset so a retry cannot inherit a stale success.
        configuring = true;
        configFinished = false;
        configSuccess = false;
        sureView.setEnabled(false);
        configView.setVisibility(View.VISIBLE);
        // The password is sent as typed, neither trimmed nor checked for empty.
        DeviceManager.getManager().configWifiDevice(ssid, pwdInput.getText().toString(), new ConfigWifiCallback(this));
    }

    /**
     * Hands the outcome of the config to WifiPwdCheckTask, which opens the next screen.
     */
    void showConfigResult() {
        configuring = false;
        // The snapshot is taken before posting, so the task sees the values as they were when the
        // attempt ended.
        wifiConfigDone = configFinished;
        wifiConfigSuccess = configSuccess;
        // Posting defers navigation to the main looper whatever thread called this method.
        handler.post(new WifiPwdCheckTask(this));
    }

    /**
     * 配网成功：回到设备所在的列表，并提示成功
     */
    void onWifiConfigSuccess() {
        // Stops the device-side config now that a result is known.
        DeviceManager.getManager().interruptConfigWifiDevice();
        DeviceUiModel model = DeviceUiModelHelper.getCachedModel(device);
        Intent intent;
        // Patient-owned devices return to that patient's list. Anything else, including a model
        // that is no longer cached, returns to the clinic device list.
        if (model != null && model.isBelongToPatient()) {
            Patient patient = PatientLookup.findPatientByUserId(model.getUserId());
            intent = new Intent(this, DeviceListActivity.class);
            // If the patient is not found locally, the model's patient id and source type 1 are
            // used. Source type 1 is also DeviceListActivity's default.
            intent.putExtra(DeviceListActivity.EXTRA_PATIENT_ID, patient == null ? model.getPatientId() : patient.getId());
            intent.putExtra(DeviceListActivity.EXTRA_SOURCE_TYPE, patient == null ? 1 : patient.getPatientSourceType());
            intent.putExtra(DeviceListActivity.EXTRA_REFRESH, true);
            intent.putExtra(DeviceListActivity.EXTRA_WIFI_SET_SUCCESS, true);
        } else {
            intent = new Intent(this, DctDeviceListActivity.class);
            intent.putExtra(DctDeviceListActivity.EXTRA_REFRESH, true);
            intent.putExtra(DctDeviceListActivity.EXTRA_WIFI_SET_SUCCESS, true);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing list below and removes the setup screens
        // above it. The list gets this intent in onNewIntent, which refreshes and schedules the
        // success tip.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 配网失败后（失败页已打开）停止配网
     */
    void afterWifiConfigFail() {
        DeviceManager.getManager().interruptConfigWifiDevice();
    }

    @Override
    public void onBackPressed() {
        // Only a running config is interrupted; back while idle just leaves.
        if (configuring) {
            configuring = false;
            DeviceManager.getManager().interruptConfigWifiDevice();
        }
        super.onBackPressed();
    }
}
