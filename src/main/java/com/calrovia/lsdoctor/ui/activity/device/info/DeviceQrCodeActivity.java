/*
 * Shows one device's details from the DeviceUiModel cached under the id in the intent: its SN, a
 * QR code encoded from its URL, and its name. Helpers from BaseDctDeviceActivity decide which rows
 * show, with rename for clinic devices and WiFi setup for WiFi devices. Those helpers also run the
 * delete confirmation behind the title's right text. The name is drawn again on every resume, so a
 * remark changed in DeviceNameEditActivity appears on return.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.qrcodesacnner.QrCodeEncoder;

/**
 * 设备详情：名称（备注）、SN 和设备二维码；诊室设备可改备注名，WiFi 设备可重新配网，右上角删除（解绑）
 */
public class DeviceQrCodeActivity extends BaseDctDeviceActivity implements View.OnClickListener {

    public static final String EXTRA_DEVICE_ID = "deviceId";

    TextView nameView;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceQrCodeActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_qrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.label_device);
        setBackButton();
        // The opening screen must cache the model first, as
        // DeviceListActivity.start(DeviceUserInfo) does. Without it the screen finishes before any
        // view is bound.
        deviceModel = DeviceUiModelHelper.getCachedModel(getIntent().getStringExtra(EXTRA_DEVICE_ID));
        if (deviceModel == null) {
            finish();
            return;
        }
        setRightText(R.string.device_delete);
        setRightTextListener(this);
        nameView = (TextView) findViewById(R.id.tv_device);
        ((TextView) findViewById(R.id.tv_sn)).setText(deviceModel.getSn());
        // encode can return null; the image view then keeps its layout content.
        Bitmap qrcode = QrCodeEncoder.encode(deviceModel.getQrCodeUrl());
        if (qrcode != null) {
            ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(qrcode);
        }
        View renameView = findViewById(R.id.ly_rename);
        // Both rows get the listener even when hidden, but GONE views take no clicks, so onClick
        // only sees the rows that are visible.
        renameView.setVisibility(isDoctorDevice() ? View.VISIBLE : View.GONE);
        renameView.setOnClickListener(this);
        View wifiView = findViewById(R.id.ly_wifi);
        wifiView.setVisibility(isWifiCommunication() ? View.VISIBLE : View.GONE);
        wifiView.setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(new QrCodeClickListener(this));
        showName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already showed the name; this refresh picks up a remark edited on the rename
        // screen.
        showName();
    }

    private void showName() {
        // Returns quietly when no model was loaded.
        if (deviceModel == null) {
            return;
        }
        if (isDoctorDevice()) {
            showRemarkOrName(nameView);
        } else {
            nameView.setText(deviceModel.getName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ly_rename) {
            DeviceNameEditActivity.start(this, deviceModel.getDeviceId());
        } else if (v.getId() == R.id.ly_wifi) {
            DeviceWifiSetActivity.start(this, deviceModel.getDeviceId());
        } else {
            showDeleteConfirm(this);
        }
    }

    /**
     * Target for the confirm button's listener; it just closes the screen.
     */
    void onSureClick() {
        finish();
    }
}
