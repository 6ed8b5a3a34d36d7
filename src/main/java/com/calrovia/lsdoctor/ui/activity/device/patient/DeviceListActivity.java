/*
 * Lists the devices bound to one patient, found by the id and source type in the intent. The list
 * first shows DeviceManager's cache and asks for a server refresh when there is no cache or the
 * intent requests one. New data arrives as a DeviceUserListEvent on the EventBus, and onResume
 * re-reads the cache. Tapping a device caches a DeviceUiModel and opens DeviceQrCodeActivity,
 * while the add menu leads to BindDeviceActivity. The activity may be reused through CLEAR_TOP and
 * SINGLE_TOP, so onNewIntent repeats the refresh and the WiFi-success check.
 */
package com.calrovia.lsdoctor.ui.activity.device.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.device.DeviceUserListEvent;
import com.calrovia.lsdoctor.manager.device.DeviceManager;
import com.calrovia.lsdoctor.manager.device.bean.DeviceUserInfo;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.device.bean.DeviceUiModel;
import com.calrovia.lsdoctor.ui.activity.device.bind.BindDeviceActivity;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceQrCodeActivity;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;
import com.calrovia.lsdoctor.ui.adapter.patient.device.DeviceListAdapter;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.MenuPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 病患已绑定的设备列表
 */
public class DeviceListActivity extends BaseActivity {

    public static final String EXTRA_PATIENT_ID = "patientId";
    public static final String EXTRA_REFRESH = "refresh";
    public static final String EXTRA_SOURCE_TYPE = "sourceType";
    public static final String EXTRA_WIFI_SET_SUCCESS = "wifiSetSuccess";

    DeviceListAdapter adapter;
    /**
     * The adapter keeps this exact list, so showDevices changes its contents in place instead of
     * replacing it.
     */
    final List<DeviceUserInfo> devices = new ArrayList<DeviceUserInfo>();
    /**
     * Null when no patient matches. Then nothing is loaded, adding does nothing, taps are ignored
     * and every event is dropped.
     */
    Patient patient;
    int sourceType;
    View emptyView;

    /**
     * @param refresh 打开时重新向服务器读取设备列表（绑定之后）
     */
    public static void start(Context context, String patientId, boolean refresh, int sourceType) {
        Intent intent = new Intent(context, DeviceListActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra(EXTRA_REFRESH, refresh);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        // If the list is already in the task, the screens above it are cleared and it receives
        // onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.label_device);
        setBackButton();
        setRightIcon(R.drawable.icon_me_device);
        setRightIconListener(new DeviceListAddListener(this));
        // Defaults to 1 when the extra is missing.
        sourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, 1);
        patient = PatientLookup.findPatientByType(getIntent().getStringExtra(EXTRA_PATIENT_ID), sourceType);
        ListView listView = (ListView) findViewById(R.id.lv_device);
        emptyView = findViewById(R.id.tv_empty);
        adapter = new DeviceListAdapter(this, devices);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DeviceItemClickListener(this));
        // Registered before any refresh is requested, so the resulting event finds a subscriber.
        EventBus.getDefault().register(this);
        if (patient != null) {
            List<DeviceUserInfo> cached = DeviceManager.getManager().getPatientDevices(patient.getUserId());
            if (cached != null) {
                showDevices(cached);
            }
            // With a cache and refresh=false only the cache is shown. With a cache and
            // refresh=true the cache shows now and the event replaces it. With no cache the list
            // stays empty until the event.
            if (cached == null || getIntent().getBooleanExtra(EXTRA_REFRESH, false)) {
                DeviceManager.getManager().refreshPatientDevices(patient.getUserId());
            }
        }
        checkWifiSetSuccess(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance re-requests from the server only when refresh is set; otherwise
        // onResume's cache read updates the list.
        if (patient != null && intent.getBooleanExtra(EXTRA_REFRESH, false)) {
            DeviceManager.getManager().refreshPatientDevices(patient.getUserId());
        }
        checkWifiSetSuccess(intent);
    }

    private void checkWifiSetSuccess(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_WIFI_SET_SUCCESS, false)) {
            // DeviceSetSuccessTask runs 500 ms later; with the extra false, nothing is scheduled.
            postDelayed(new DeviceSetSuccessTask(this), 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the detail screen may have unbound a device from the cached list
        if (patient != null) {
            List<DeviceUserInfo> cached = DeviceManager.getManager().getPatientDevices(patient.getUserId());
            if (cached != null) {
                showDevices(cached);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshDevice(DeviceUserListEvent event) {
        // Events are dropped when there is no patient or when the event's timestamp field does not
        // equal this patient's user id.
        if (patient == null || event.timestamp != patient.getUserId()) {
            return;
        }
        // A null device list means the load failed: its title, if any, is toasted and the current
        // list stays as it is.
        if (event.devices == null) {
            if (event.getTitle() != null) {
                showToast(event.getTitle());
            }
            return;
        }
        showDevices(event.devices);
    }

    private void showDevices(List<DeviceUserInfo> list) {
        // The cached list passed in can be this same backing list. Clearing it first would empty
        // both, so the copy is skipped in that case.
        if (list != devices) {
            devices.clear();
            devices.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The empty text shows only when the list has zero items.
        emptyView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 右上角：添加设备菜单
     */
    void onAddClick() {
        MenuPopup menu = new MenuPopup(this);
        // A single entry with id 0; DeviceTypeDialogListener handles the choice.
        menu.addItem(getString(R.string.menu_add_device), R.drawable.icon_me_device, 0);
        menu.setListener(new DeviceTypeDialogListener(this));
        menu.show(getRightIcon());
    }

    void addDevice() {
        // Does nothing unless a patient was resolved.
        if (patient != null) {
            BindDeviceActivity.start(this, patient.getId(), 1, sourceType);
        }
    }

    /**
     * 打开设备详情
     */
    void start(DeviceUserInfo device) {
        if (device == null || patient == null) {
            return;
        }
        // DeviceQrCodeActivity and the WiFi screens read this model from DeviceUiModelHelper's
        // cache by device id, so it is cached before the start.
        DeviceUiModel model = DeviceUiModelHelper.createUserDeviceModel(device, patient.getUserId(),
                DeviceUiModel.SOURCE_FROM_PATIENT_DEVICE_LIST);
        DeviceUiModelHelper.cacheModel(model);
        DeviceQrCodeActivity.start(this, device.getId());
    }

    void showSuccessTip(String tip) {
        showToast(tip);
    }
}
