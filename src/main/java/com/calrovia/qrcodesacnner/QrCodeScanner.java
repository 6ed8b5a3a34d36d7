/*
 * Reads QR codes from live camera frames and reports each decoded text once on the main thread.
 * init opens the camera and starts the preview either at once or when the surface is created
 * later; each frame is requested one at a time with setOneShotPreviewCallback. A failed frame
 * requests the next one, and a success stops scanning until resume is called. release frees the
 * camera, and a later init opens it again.
 */
package com.calrovia.qrcodesacnner;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 相机扫码：在预览画面上逐帧解析二维码，识别到后暂停并回调（主线程）
 */
public class QrCodeScanner implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnScanListener {
        void onScanned(String text);
    }

    private final SurfaceView preview;
    private final OnScanListener listener;
    /**
     * Ensures onScanned runs on the main thread whatever thread delivers the frames.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * scanning gates frame decoding; surfaceReady records whether the preview can start yet.
     */
    private boolean scanning = false;
    private boolean surfaceReady = false;

    public QrCodeScanner(SurfaceView preview, OnScanListener listener) {
        this.preview = preview;
        this.listener = listener;
    }

    /**
     * 打开相机并开始扫描；相机不可用时什么都不做
     */
    public void init(Activity activity) {
        if (camera == null) {
            try {
                // Camera.open throws a RuntimeException when the camera is busy or missing; init
                // then returns and leaves scanning off.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
                return;
            }
        }
        if (camera == null) {
            return;
        }
        preview.getHolder().addCallback(this);
        // If the surface already exists, surfaceCreated will not be called again, so the preview
        // starts here.
        if (surfaceReady) {
            startPreview(preview.getHolder());
        }
        scanning = true;
    }

    /**
     * 继续扫描下一个二维码
     */
    public void resume() {
        scanning = true;
        if (camera != null) {
            // Requests one more frame, since frames stop after a successful decode.
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void pause() {
        scanning = false;
    }

    public void release() {
        scanning = false;
        if (camera != null) {
            // Clears the callback before stopping so no frame arrives after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure while starting the preview releases the camera fully.
            release();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            // Starts here when init ran before the surface existed.
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!scanning || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = null;
        try {
            // Uses the whole frame, reading the first width × height bytes as luminance.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                    size.width, size.height, false);
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            result = null;
        }
        if (result == null) {
            // No code in this frame, so one more frame is requested.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // Stops scanning before the callback is posted, so later frames are ignored until resume.
        scanning = false;
        final String text = result.getText();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onScanned(text);
            }
        });
    }
}
