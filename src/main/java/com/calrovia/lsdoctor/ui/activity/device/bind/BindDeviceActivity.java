/*
 * Scans a device QR code with the camera, or decodes one from a single picture picked from the
 * album, and hands the confirmed code to a BindPresenter. onCreate picks the presenter from the
 * bind mode, then starts the scanner 200 ms later once the camera permission is granted. Every
 * scanned code pauses the scanner and waits for the user to confirm: cancel resumes scanning, and
 * confirm sends the code to the presenter. The presenter reports back through the BindView
 * methods, and a successful bind opens the device list and closes this screen.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.widget.dialog.loading.LoadingDialog;
import com.calrovia.lsdoctor.util.NetworkUtils2;
import com.calrovia.module.image.selector.ImageSelector;
import com.calrovia.qrcodesacnner.QrCodeScanner;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 扫码绑定设备：相机扫描或从相册选取二维码图片；bindMode 1 为病患设备，2 为诊室（医生）设备
 */
public class BindDeviceActivity extends BaseActivity implements BindView, QrCodeScanner.OnScanListener {

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_BIND_MODE = "bindMode";
    public static final String EXTRA_SOURCE_TYPE = "sourceType";

    BindPresenter presenter;
    /**
     * Defaults to 1; onCreate overwrites it from the intent, and only the value 2 selects the
     * clinic-device handler.
     */
    int bindMode = 1;
    QrCodeScanner scanner;
    ImageSelector imageSelector;

    public static void start(Context context, String userId, int bindMode, int sourceType) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_BIND_MODE, bindMode);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.menu_add_device);
        setBackButton();
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        bindMode = getIntent().getIntExtra(EXTRA_BIND_MODE, 1);
        // sourceType reaches only the patient presenter; the doctor handler is built without it.
        int sourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, 1);
        // Any mode other than 2, including 0 or a missing extra, takes the patient QR presenter.
        if (bindMode == 2) {
            presenter = new DoctorQrBindHandler(this, this, userId);
        } else {
            presenter = new QrBindPresenter(this, this, userId, sourceType);
        }
        scanner = new QrCodeScanner((SurfaceView) findViewById(R.id.sv_scan), this);
        // Single-image pick with the camera entry hidden: the album path only needs one existing
        // QR picture.
        imageSelector = new ImageSelector(this).setShowCamera(false).setMaxCount(1)
                .setListener(new ImageSelectedListener(this));
        findViewById(R.id.tv_album).setOnClickListener(new BindScanClickListener(this));
        findViewById(R.id.tv_manual_input).setOnClickListener(new ManualInputClickListener(this));
        // The scanner is started only once the camera permission is known to be granted; otherwise
        // a dialog explains why it is needed and CameraPermissionListener carries on from there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            postDelayed(new InitScannerRunnable(this), 200);
        } else {
            showDialog(getString(R.string.tips_camera_permission), getString(R.string.str_confirm),
                    new CameraPermissionListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code with a granted first result starts the scanner; a denial
        // leaves it unstarted, while the album and manual-input buttons still work.
        if (requestCode == NetworkUtils2.REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            postDelayed(new InitScannerRunnable(this), 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector is given every activity result unfiltered; this forwarding is its only way
        // to receive the album result.
        imageSelector.handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The camera scanner is released before the base class tears the activity down.
        scanner.release();
        super.onDestroy();
    }

    /**
     * 从相册选取二维码图片
     */
    void onScanClick() {
        // Pause the camera first so no code is decoded behind the album screen.
        scanner.pause();
        imageSelector.start(true);
    }

    void showLoading() {
        DialogHelper.showLoading(this);
    }

    void hideLoading() {
        DialogHelper.dismissCurrent();
    }

    /**
     * 在后台解析图片中的二维码，结果交给 QrDecodeConsumer
     */
    void decodeImage(String path) {
        // Decoding runs on an io thread and is observed on the main thread, so both the result
        // consumer and the error consumer may touch views; BUFFER keeps every emitted item.
        Flowable.create(new QrDecodeEmitter(this, path), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QrDecodeConsumer(this), new QrDecodeErrorConsumer(this));
    }

    @Override
    public void onScanned(String text) {
        onCodeScanned(text);
    }

    /**
     * 扫到的二维码先请用户确认再绑定
     */
    void onCodeScanned(String code) {
        // Pausing before the dialog keeps further frames from raising a second dialog for the same
        // code.
        scanner.pause();
        DialogHelper.showDualChoice(this, getString(R.string.tips_title), code,
                getString(R.string.text_cancel), getString(R.string.text_certain),
                new ResumeScanListener(this), new ConfirmDialogListener(this, code));
    }

    void confirmCode(String code) {
        presenter.handleQrCode(code);
    }

    void resumeScan() {
        scanner.resume();
    }

    void showBindSuccessDialog(boolean wifi, boolean bp, String deviceId, int model) {
        DialogHelper.showMessageWithListener(this, getString(R.string.tips_bind_success),
                new QrBindConfirmListener(this, wifi, bp, deviceId, model));
    }

    void afterBindSuccess(boolean wifi, boolean bp, String deviceId, int model) {
        // The presenter opens the device list first; finish then removes this screen so back does
        // not return to the scanner.
        presenter.openDeviceList(wifi, bp, deviceId, model);
        finish();
    }

    @Override
    public void showStatus(int flag) {
        // Only flag 0 (wrong serial) is shown here, as a toast; any other flag changes nothing on
        // this screen.
        if (flag == 0) {
            showToast(getString(R.string.tips_error_sn));
        }
    }

    @Override
    public void showMessage(int res) {
        // Makes sure a loading dialog is up, then replaces its text with the given string resource
        // if the current dialog is a LoadingDialog.
        DialogHelper.showLoading(this);
        if (DialogHelper.getCurrent() instanceof LoadingDialog) {
            ((LoadingDialog) DialogHelper.getCurrent()).updateMessage(getString(res));
        }
    }

    @Override
    public void showBindResult(boolean success, String message, boolean is4g, boolean bp, String sn, int model) {
        // The result is posted through runOnUiThread, so the presenter may report from any thread;
        // BindResultRunnable does the dialog work.
        runOnUiThread(new BindResultRunnable(this, success, message, is4g, bp, sn, model));
    }
}
