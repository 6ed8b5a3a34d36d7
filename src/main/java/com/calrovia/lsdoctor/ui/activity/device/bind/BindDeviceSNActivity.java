/*
 * Binds a device by a typed serial number instead of a scanned code, reusing the same
 * BindPresenter flow as the QR screen. onCreate picks the clinic or patient handler by bind mode.
 * The bind button asks for confirmation, and only the confirm button passes the trimmed serial to
 * the presenter. Errors show as an inline status line rather than a toast, and success opens the
 * device list and finishes.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.dialog.loading.LoadingDialog;

/**
 * 输入设备SN绑定；bindMode 1 为病患设备，2 为诊室（医生）设备
 */
public class BindDeviceSNActivity extends BaseActivity implements BindView, View.OnClickListener {

    BindPresenter presenter;
    int bindMode = 1;
    EditText snInput;
    TextView statusText;

    public static void start(Context context, String userId, int bindMode) {
        // Callers without a source type get 1, the same default onCreate uses.
        start(context, userId, bindMode, 1);
    }

    public static void start(Context context, String userId, int bindMode, int sourceType) {
        Intent intent = new Intent(context, BindDeviceSNActivity.class);
        // Extras use BindDeviceActivity's keys, so both bind screens read their arguments alike.
        intent.putExtra(BindDeviceActivity.EXTRA_USER_ID, userId);
        intent.putExtra(BindDeviceActivity.EXTRA_BIND_MODE, bindMode);
        intent.putExtra(BindDeviceActivity.EXTRA_SOURCE_TYPE, sourceType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_sn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.menu_add_device);
        setBackButton();
        String userId = getIntent().getStringExtra(BindDeviceActivity.EXTRA_USER_ID);
        bindMode = getIntent().getIntExtra(BindDeviceActivity.EXTRA_BIND_MODE, 1);
        int sourceType = getIntent().getIntExtra(BindDeviceActivity.EXTRA_SOURCE_TYPE, 1);
        // Only mode 2 selects the clinic handler; anything else binds to the patient with the
        // given sourceType.
        if (bindMode == 2) {
            presenter = new DoctorSnBindHandler(this, this, userId);
        } else {
            presenter = new SnBindPresenter(this, this, userId, sourceType);
        }
        snInput = (EditText) findViewById(R.id.et_sn);
        statusText = (TextView) findViewById(R.id.tv_sn_status);
        findViewById(R.id.tv_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The serial is trimmed but not checked; an empty one still reaches the confirm dialog
        // and, on confirm, the presenter. The cancel button has no listener.
        String sn = snInput.getText().toString().trim();
        DialogHelper.showDualChoice(this, getString(R.string.tips_title), getString(R.string.tips_bind_sn_confirm, sn),
                getString(R.string.text_cancel), getString(R.string.text_certain), null, new SnRetryListener(this, sn));
    }

    /**
     * A typed serial goes through handleQrCode, the same entry the QR screen uses for scanned
     * codes.
     */
    void retryBind(String code) {
        presenter.handleQrCode(code);
    }

    void showBindSuccessDialog(boolean wifi, boolean bp, String deviceId, int model) {
        DialogHelper.showMessageWithListener(this, getString(R.string.tips_bind_success),
                new SnBindConfirmListener(this, wifi, bp, deviceId, model));
    }

    void afterBindSuccess(boolean wifi, boolean bp, String deviceId, int model) {
        // Open the device list before finishing so this screen does not stay on the back stack.
        presenter.openDeviceList(wifi, bp, deviceId, model);
        finish();
    }

    @Override
    public void showStatus(int flag) {
        // Flag 0 shows the wrong-serial line under the input; any other flag hides it again, so a
        // later status clears an old error.
        if (flag == 0) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(R.string.tips_error_sn);
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(int res) {
        // Same loading-dialog update as the QR screen: show the dialog, then retitle it if the
        // current dialog is a LoadingDialog.
        DialogHelper.showLoading(this);
        if (DialogHelper.getCurrent() instanceof LoadingDialog) {
            ((LoadingDialog) DialogHelper.getCurrent()).updateMessage(getString(res));
        }
    }

    @Override
    public void showBindResult(boolean success, String message, boolean is4g, boolean bp, String sn, int model) {
        runOnUiThread(new SnBindResultRunnable(this, success, message, is4g, bp, sn, model));
    }
}
