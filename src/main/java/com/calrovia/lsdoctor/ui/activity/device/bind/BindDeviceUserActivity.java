/*
 * Second step of binding a blood pressure monitor to a patient: the device has two user slots, and
 * one of them must be chosen. onCreate reads the device and source type from the intent, finds the
 * patient, and labels each slot, disabling one already held by another user. Choosing a free slot
 * shows a loading dialog and calls DeviceManager.bindDeviceByID. The outcome comes back through
 * UserBindCallback and onBindResult, after which the screen either returns to the patient's device
 * list or starts Wi-Fi setup. Back asks before leaving.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DeviceManager;
import com.calrovia.lsdoctor.manager.device.bean.DeviceInfoDetail;
import com.calrovia.lsdoctor.manager.device.bean.DeviceUser;
import com.calrovia.lsdoctor.manager.patient.PatientLookup;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceBloodWifiSetActivity;
import com.calrovia.lsdoctor.ui.activity.device.info.DeviceUiModelHelper;
import com.calrovia.lsdoctor.ui.activity.device.patient.DeviceListActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.dialog.loading.LoadingDialog;

/**
 * 血压计选择用户位（用户1 / 用户2）后绑定给病患
 */
public class BindDeviceUserActivity extends BaseActivity {

    /**
     * Extra key for the DeviceInfoDetail parcelable passed in by start.
     */
    public static final String EXTRA_DEVICE = "device";

    DeviceInfoDetail deviceDetail;
    Patient patient;
    int sourceType;
    TextView userOneView;
    TextView userTwoView;

    public static void start(Context context, String patientId, DeviceInfoDetail device, int sourceType) {
        Intent intent = new Intent(context, BindDeviceUserActivity.class);
        intent.putExtra(BindDeviceActivity.EXTRA_USER_ID, patientId);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(BindDeviceActivity.EXTRA_SOURCE_TYPE, sourceType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.menu_add_device);
        setBackButton();
        deviceDetail = getIntent().getParcelableExtra(EXTRA_DEVICE);
        sourceType = getIntent().getIntExtra(BindDeviceActivity.EXTRA_SOURCE_TYPE, 1);
        // May be null when no patient matches; both slots are then shown free, and selectUser does
        // nothing.
        patient = PatientLookup.findPatientByType(getIntent().getStringExtra(BindDeviceActivity.EXTRA_USER_ID), sourceType);
        ((TextView) findViewById(R.id.tv_device_name)).setText(deviceDetail.getName());
        userOneView = (TextView) findViewById(R.id.tv_user1);
        userTwoView = (TextView) findViewById(R.id.tv_user2);
        // Slot numbers 1 and 2 are the userNo values compared in showSlot and sent to the bind
        // call.
        showSlot(userOneView, 1, R.string.device_user_1);
        showSlot(userTwoView, 2, R.string.device_user_2);
        userOneView.setOnClickListener(new BindOneClickListener(this));
        userTwoView.setOnClickListener(new BindTwoClickListener(this));
    }

    /**
     * A slot another user holds shows his name and can't be chosen.
     */
    private void showSlot(TextView view, int userNo, int label) {
        String text = getString(label);
        boolean free = true;
        // Without a user list or a patient, every slot stays enabled with its plain label.
        if (deviceDetail.getUsers() != null && patient != null) {
            for (DeviceUser user : deviceDetail.getUsers()) {
                // A slot is taken when an entry has this slot number and a user id other than the
                // patient's. Example: slot 1 held by another user named N and slot 2 by this
                // patient; slot 1 reads the label plus " (N)" and is disabled, while slot 2 stays
                // enabled. A slot the patient already holds stays selectable.
                if (user.getUserNo() == userNo && user.getUserId() != patient.getUserId()) {
                    text = text + " (" + user.getName() + ")";
                    free = false;
                }
            }
        }
        view.setText(text);
        view.setEnabled(free);
    }

    void selectUser(int userNo) {
        // Without a patient there is no user id to bind, so the tap is ignored and no dialog
        // appears.
        if (patient == null) {
            return;
        }
        DialogHelper.showLoading(this);
        if (DialogHelper.getCurrent() instanceof LoadingDialog) {
            ((LoadingDialog) DialogHelper.getCurrent()).updateMessage(getString(R.string.text_binding));
        }
        // Binds by the patient's user id, the device id and the chosen slot number.
        DeviceManager.getManager().bindDeviceByID(this, patient.getUserId(), deviceDetail.getId(), userNo,
                new UserBindCallback(this));
    }

    void onBindResult(boolean success, String message) {
        // Hops to the main thread before UserBindResultRunnable updates the UI.
        runOnUiThread(new UserBindResultRunnable(this, success, message));
    }

    /**
     * 绑定完成：回到病患的设备列表
     */
    void completeBind() {
        if (patient != null) {
            // The list is opened with patient.getId(), while binding used getUserId(). finish runs
            // even when there is no patient.
            DeviceListActivity.start(this, patient.getId(), true, sourceType);
        }
        finish();
    }

    /**
     * WiFi 血压计绑定后先进入配网
     */
    void completeWithSetup() {
        // Caches a patient device model (last argument 1) before starting Wi-Fi setup with the
        // device's model type code.
        DeviceUiModelHelper.cacheModel(DeviceUiModelHelper.createPatientDeviceModel(deviceDetail, patient, 1));
        DeviceBloodWifiSetActivity.start(this, deviceDetail.getId(), DeviceUiModelHelper.getModelTypeCode(deviceDetail.getModel()));
        finish();
    }

    void cancelBind() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once: super is not called, and the dialog's two buttons go to
        // UserBindCancelListener and UserBindRetryListener.
        DialogHelper.showDualChoice(this, getString(R.string.tips_title), getString(R.string.tips_bind_user_quit),
                getString(R.string.device_bind_quit), getString(R.string.device_list_view),
                new UserBindCancelListener(this), new UserBindRetryListener(this));
    }
}
