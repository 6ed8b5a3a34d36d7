/*
 * Base for screens that obtain a photo from the system camera or gallery, optionally cropped
 * square by the system crop activity, and hand its path to a PhotoCallback. Each takePhoto or
 * pickPhoto call stores the target path, the callback and the crop settings in fields, then starts
 * an activity for a result. onActivityResult reads the same fields and routes camera and gallery
 * results through handlePicked, which either loads the bitmap or starts the crop. A crop result
 * comes back as a bitmap to save in the background, a URI, or the pre-set output file. Multi-image
 * picking goes through a lazily created ImageSelector, which sees every result first.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.util.FileUtils;
import com.calrovia.lsdoctor.util.NetworkUtils2;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.util.UriUtils;
import com.calrovia.module.image.selector.ImageLoaderManager;
import com.calrovia.module.image.selector.ImageSelector;

import java.io.File;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取照片Activity的基类，直接调取系统相机、系统相册
 */
public abstract class CameraActivity extends BaseActivity {

    /**
     * 拍照回调接口
     */
    public interface PhotoCallback {
        void onPhotoPicked(String imagePath);
    }

    /**
     * Request codes 0, 1 and 3 tell camera, gallery and crop results apart in onActivityResult.
     */
    private final int requestCamera = 0;
    private final int requestGallery = 1;
    private final int requestCrop = 3;
    public final int requestExtra = 4;
    //定义存放照片的路径
    String imagePath;

    PhotoCallback photoCallback;
    private int cropWidth;
    private int cropHeight;
    private boolean cropEnabled = false;

    private ImageSelector imageSelector;
    private ImageLoaderManager.ImageLoadDelegate selectorCallback = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity's image-load adapter with the shared ImageLoaderManager instance
        // on every create.
        registerSelectorCallback();
    }

    private void registerSelectorCallback() {
        //注册图片加载接口
        selectorCallback = new ImageSelectorCallback(this);
        ImageLoaderManager.getInstance().setAdapter(selectorCallback);
    }

    /**
     * 拍照
     *
     * @param path 拍照后保存的路径
     * @param callback 拍照后的回调函数
     */
    public void takePhoto(String path, @NonNull PhotoCallback callback) {
        // Each entry point sets cropEnabled itself, so a crop flag from an earlier request never
        // carries over.
        cropEnabled = false;
        imagePath = path;
        photoCallback = callback;
        //启动相机
        launchCamera(path);
    }

    /**
     * 拍照
     *
     * @param path 拍照后保存的路径
     * @param cropWidth 裁剪宽度
     * @param cropHeight 裁剪高度
     * @param callback 拍照后的回调函数
     */
    public void takePhotoCrop(String path, int cropWidth, int cropHeight, @NonNull PhotoCallback callback) {
        cropEnabled = true;
        imagePath = path;
        photoCallback = callback;
        this.cropHeight = cropHeight;
        this.cropWidth = cropWidth;
        //启动相机
        launchCamera(path);
    }

    /**
     * 挑选图片
     *
     * @param path 图片裁剪后临时存放路径
     * @param callback 拍照后的回调函数
     */
    public void pickPhoto(String path, @NonNull PhotoCallback callback) {
        cropEnabled = false;
        imagePath = path;
        photoCallback = callback;
        // If storage permission is missing, launchGallery only requests it and returns, so the
        // caller has to call pickPhoto again once permission is granted.
        launchGallery();
    }

    /**
     * 挑选图片
     *
     * @param path 图片裁剪后临时存放路径
     * @param cropWidth 裁剪后图像的宽度
     * @param cropHeight 裁剪后图像的高度
     * @param callback 拍照后的回调函数
     */
    public void pickPhotoCrop(String path, int cropWidth, int cropHeight, @NonNull PhotoCallback callback) {
        cropEnabled = true;
        this.cropHeight = cropHeight;
        this.cropWidth = cropWidth;
        imagePath = path;
        photoCallback = callback;
        launchGallery();
    }

    /**
     * 对拍到的照片进行剪切, 得往里面传入待切图片和宽高
     */
    private void startCrop(String pathTrim, int w, int h) {
        // When cropping a camera shot, the input is imagePath and the output below is imagePath
        // too, so the crop overwrites the photo; for a gallery pick, the input is the picked file.
        Uri uritempFile = Uri.fromFile(new File(pathTrim));

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uritempFile, "image/*");
        intent.putExtra("crop", "true");
        // The 1:1 aspect forces a square selection, which is then scaled to w by h.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        // return-data asks for the cropped bitmap in the result extras; onActivityResult prefers
        // it over the file when it is present.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        String path = imagePath;
        if (!TextUtils.isEmpty(path)) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        }

        try {
            startActivityForResult(intent, requestCrop);
        } catch (Exception e) {
            ToastUtils.show(this, R.string.open_camera_failed);
            e.printStackTrace();
        }
    }

    //照相成功后最后的返回都在onActivityResult中, 即总共有两次回调onActivityResult ***
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath = "";
        // Every result, including this class's own codes, is passed to the ImageSelector first
        // when one exists.
        if (imageSelector != null) {
            imageSelector.handleResult(requestCode, resultCode, data);
        }

        LogHelper.logDefaultInfo(requestCode + "  Camra onActivityResult settName:" + resultCode);
        switch (resultCode) {
            // RESULT_OK is -1; any other result code clears imagePath, and no callback runs.
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case requestCamera: // 拍照
                        // The camera wrote the full photo to the EXTRA_OUTPUT file, so the stored
                        // path is used rather than the result intent.
                        handlePicked(imagePath);
                        break;
                    case requestGallery:    // 选择图片库
                        // Resolves the content URI returned by the gallery into a file path.
                        filePath = UriUtils.getPath(this, data.getData());
                        handlePicked(filePath);
                        break;
                    case requestCrop:   // 裁剪后，取出bitMap
                        if (data != null) {
                            if (data.getExtras() != null && data.getExtras().getParcelable("data") != null
                                    && data.getExtras().get("data") instanceof Bitmap) {
                                // The bitmap is written to disk off the main thread; the callback
                                // is reached through CameraResultConsumer.
                                saveBitmap((Bitmap) data.getExtras().getParcelable("data"));
                            } else {
                                Uri u = (Uri) data.getData();
                                if (u != null && !TextUtils.isEmpty(u.getPath())) {
                                    photoCallback.onPhotoPicked(u.getPath());
                                } else {
                                    // When neither a bitmap nor a URI comes back, the pre-set
                                    // output file is used only if it exists; otherwise no callback
                                    // runs.
                                    if (FileUtils.fileExists(imagePath)) {
                                        photoCallback.onPhotoPicked(imagePath);
                                    }

                                }
                            }
                        } else {
                            // A crop result without an intent reports an empty path.
                            photoCallback.onPhotoPicked("");
                        }
                        break;
                }
                break;
            default:
                imagePath = null;
                break;
        }

    }

    /**
     * 保存图片，存在imagePath 里面
     */
    private void saveBitmap(final Bitmap bitmap) {
        LogHelper.logDefaultInfo("savePicture");

        // The save runs on the io scheduler and the result is observed on the main thread,
        // buffering emissions.
        Flowable.create(new BitmapSaveSubscriber(this, bitmap), BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CameraResultConsumer(this));
    }

    //启动照相机
    private void launchCamera(String path) {
        PackageManager pm = getPackageManager();
        // Devices without a camera get a failure toast, and no intent is sent.
        boolean isCameraEnabled = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (!isCameraEnabled) {
            ToastUtils.show(this, R.string.open_camera_failed);
            return;
        }
        if (!NetworkUtils2.isCameraAllowed(this)) {
            // After requesting the permission the method returns without launching, so takePhoto
            // has to be called again.
            NetworkUtils2.requestCamera(this);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//跳转到相机拍照的对应界面
        Uri uri = Uri.fromFile(new File(path));
        intent.putExtra("orientation", 0);
        // The photo is written to the given path as a file URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            startActivityForResult(intent, requestCamera);
        } catch (Exception e) {
            ToastUtils.show(this, R.string.open_camera_failed);
            e.printStackTrace();
        }
    }

    private void launchGallery() {
        if (!NetworkUtils2.hasStoragePermission(this)) {
            NetworkUtils2.requestStoragePermission(this);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, requestGallery);
    }

    private void handlePicked(String path) {
        LogHelper.logDefaultInfo("savePicture2");

        // Without cropping, the picked image is loaded as a bitmap; with cropping, the system crop
        // is started at the stored size.
        if (!cropEnabled) {
            ImageLoader.loadBitmap(this, path, new BitmapCallback(this));
        } else {
            startCrop(path, cropWidth, cropHeight);
        }
    }

    /**
     * 选择图片用
     */
    public void pickImages(ImageSelector.ImageSelectListener listener) {

        // One ImageSelector is created lazily and reused by both pickImages overloads.
        if (imageSelector == null) {
            imageSelector = new ImageSelector(this);
        }

        // The file name is the current time in milliseconds plus ".jpg" inside the picture
        // directory.
        String path = FileUtils.getPicDir() + System.currentTimeMillis() + ".jpg";

        // Single image, camera option shown, cropping on with a crop size of 200, written to the
        // path above.
        imageSelector.setListener(listener)
                .setMaxCount(1)
                .setShowCamera(true)
                .setCropEnabled(true)
                .setCropSize(200)
                .setImagePath(path)
                .start(true);
    }

    /**
     * 选择图片用
     */
    public void pickImages(int maxImages, boolean camera, ImageSelector.ImageSelectListener listener) {
        if (imageSelector == null) {
            imageSelector = new ImageSelector(this);
        }

        imageSelector.setListener(listener).setMaxCount(maxImages).setShowCamera(camera).start(true);
    }

    public void pickNineImages(ImageSelector.ImageSelectListener listener) {
        // Up to nine images, with no camera entry.
        pickImages(9, false, listener);
    }
}
