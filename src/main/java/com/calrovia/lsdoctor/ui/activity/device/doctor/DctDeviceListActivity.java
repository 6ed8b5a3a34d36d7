/*
 * Lists the clinic's own devices from DoctorDeviceManager and lets the doctor open a device's QR
 * code page or add a new device by scan. The adapter shows the manager's list directly.
 * refreshList redraws it and toggles the empty view; it runs on resume and whenever a
 * DoctorDeviceListEvent with devices arrives on the main thread. A reload is requested from the
 * manager on launch when asked for or when the manager reports devices not ready, and again on a
 * new intent with the refresh flag. An intent flagged for Wi-Fi setup success shows a toast after
 * a short delay.
 */
package com.calrovia.lsdoctor.ui.activity.device.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.doctordevice.DoctorDeviceListEvent;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.device.bean.DeviceUiModel;
import com.calrovia.lsdoctor.ui.activity.device.bind.BindDeviceActivity;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceQrCodeActivity;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊室设备列表
 */
public class DctDeviceListActivity extends BaseActivity {

    public static final String EXTRA_REFRESH = "refresh";
    public static final String EXTRA_WIFI_SET_SUCCESS = "wifiSetSuccess";

    DctDeviceListAdapter deviceAdapter;
    View emptyView;

    /**
     * @param refresh 打开时重新读取设备列表
     */
    public static void start(Context context, boolean refresh) {
        Intent intent = new Intent(context, DctDeviceListActivity.class);
        intent.putExtra(EXTRA_REFRESH, refresh);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance is brought back and gets onNewIntent
        // instead of a second copy being made. That is why onNewIntent repeats the refresh and
        // Wi-Fi checks.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dct_device_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.label_device);
        setBackButton();
        setRightIcon(R.drawable.icon_me_device);
        setRightIconListener(new AddDeviceTrackClickListener(this));
        ListView listView = (ListView) findViewById(R.id.lv_device);
        emptyView = findViewById(R.id.ly_empty);
        findViewById(R.id.tv_bind_device).setOnClickListener(new AddDeviceClickListener(this));
        // The adapter keeps the list reference given here, and refreshList never passes another,
        // so rows change only when that list's contents change.
        deviceAdapter = new DctDeviceListAdapter(this, DoctorDeviceManager.getManager().getDoctorDeviceInfoList());
        listView.setAdapter(deviceAdapter);
        listView.setOnItemClickListener(new DeviceItemClickListener(this));
        // Register before requesting an update so a list event sent back is not missed.
        EventBus.getDefault().register(this);
        refreshList();
        // Reload when the caller asked for it, or when isCanStartUseDevices reports false.
        if (getIntent().getBooleanExtra(EXTRA_REFRESH, false) || !DoctorDeviceManager.getManager().isCanStartUseDevices()) {
            DoctorDeviceManager.getManager().updateDeviceList();
        }
        checkWifiSetSuccess(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, a new intent reloads only on the explicit flag.
        if (intent.getBooleanExtra(EXTRA_REFRESH, false)) {
            DoctorDeviceManager.getManager().updateDeviceList();
        }
        checkWifiSetSuccess(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void checkWifiSetSuccess(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_WIFI_SET_SUCCESS, false)) {
            // The success message is shown 500 ms later through WifiSetSuccessRunnable.
            postDelayed(new WifiSetSuccessRunnable(this), 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshDoctorDevice(DoctorDeviceListEvent event) {
        // An event without a device list leaves the current rows as they are.
        if (event.getDevices() == null) {
            return;
        }
        refreshList();
    }

    private void refreshList() {
        deviceAdapter.notifyDataSetChanged();
        // A count of 0 shows the empty layout with the bind button; any row hides it.
        emptyView.setVisibility(deviceAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    void showAddDevice() {
        // No user id, mode 2 for a clinic device, source type 0.
        BindDeviceActivity.start(this, null, 2, 0);
    }

    void showDeviceDetail(DoctorDeviceInfo deviceInfo) {
        // The detail screen is given only the device id, so the model is cached before that screen
        // is started.
        DeviceUiModelHelper.cacheModel(DeviceUiModelHelper.createDoctorDeviceModel(deviceInfo,
                DeviceUiModel.SOURCE_FROM_DOCTOR_DEVICE_LIST));
        DeviceQrCodeActivity.start(this, deviceInfo.getId());
    }

    void showSuccessToast(String message) {
        showToast(message);
    }
}
