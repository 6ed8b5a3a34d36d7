/*
 * Edits the remark name of one clinic device. The device id from the intent selects the cached
 * DoctorDeviceInfo, and its memo pre-fills the input. The save button sends the trimmed text
 * through DoctorDeviceManager.setDeviceRemark, with SetRemarkCallback receiving the result. Saving
 * first disables the button and shows a loading dialog, and hideLoading is the package-visible way
 * to dismiss that dialog.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.device.DoctorDeviceManager;
import com.calrovia.lsdoctor.manager.device.doctorbean.DoctorDeviceInfo;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**
 * 诊室设备备注名
 */
public class DeviceNameEditActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_DEVICE_ID = "deviceId";

    String deviceId;
    DoctorDeviceInfo doctorDeviceInfo;
    View saveView;
    EditText nameInput;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceNameEditActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_name_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.device_remark);
        setBackButton();
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        // May return null for an unknown id; the input then simply starts empty.
        doctorDeviceInfo = DoctorDeviceManager.getManager().getDoctorDeviceInfo(deviceId);
        nameInput = (EditText) findViewById(R.id.et_name);
        // NoNewlineInputFilter keeps the name to one line and LengthFilter caps it at 20
        // characters. Filters also run on setText, so a stored memo longer than 20 characters is
        // shown cut to 20.
        nameInput.setFilters(new InputFilter[]{new NoNewlineInputFilter(this), new InputFilter.LengthFilter(20)});
        if (doctorDeviceInfo != null && doctorDeviceInfo.getMemo() != null) {
            nameInput.setText(doctorDeviceInfo.getMemo());
            // Puts the cursor after the prefilled text so typing appends to it.
            nameInput.setSelection(nameInput.getText().length());
        }
        saveView = findViewById(R.id.tv_save);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String remark = nameInput.getText().toString().trim();
        // Made unclickable before the request so repeated taps cannot send it twice.
        saveView.setClickable(false);
        DialogHelper.showLoading(this);
        // A remark that is empty after trimming is still sent as the empty string.
        DoctorDeviceManager.getManager().setDeviceRemark(new SetRemarkCallback(this, remark), deviceId, remark);
    }

    void hideLoading() {
        DialogHelper.dismissCurrent();
    }
}
