/*
 * Builder-style front end for choosing images. The setters configure the camera, count, crop and
 * output path, and start launches ImageSelectorActivity for a result. The host activity must
 * forward its onActivityResult calls to handleResult. A select result replaces selectedImages.
 * When cropping is enabled and maxCount is 1, the first image goes to the system crop action,
 * which writes to imagePath and returns under requestCrop. The listener is called only with a
 * non-empty list.
 */
package com.calrovia.module.image.selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.calrovia.module.image.selector.util.Logger;
import com.calrovia.module.image.selector.util.StringUtil;
import com.calrovia.module.image.selector.bean.Image;
import com.calrovia.module.image.selector.ui.activity.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 获取图片
 */
public class ImageSelector {

    /**
     * 裁剪请求
     */
    public static int requestCrop = 607;
    /**
     * 选择请求
     */
    public int requestSelect = 401;

    /**
     * Activity
     */
    private Activity activity;

    /**
     * 选中的图片列表
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();

    /**
     * 是否显示拍照
     */
    private boolean showCamera = false;

    /**
     * 允许最大选择的图片数量
     */
    private int maxCount = 9;

    /**
     * 是否允许裁剪
     */
    private boolean cropEnabled = false;

    /**
     * 图片路径
     */
    private String imagePath;

    /**
     * 裁剪图片大小
     */
    private int cropSize = 100;

    /**
     * 监听器
     */
    private ImageSelectListener listener;

    /**
     * Creates a default output path right away, so a crop can run even if setImagePath is never
     * called.
     */
    public ImageSelector(Activity activity) {
        this.activity = activity;
        createImagePath();
    }

    private void createImagePath(){
        String dir = Environment.getExternalStorageDirectory().getPath();
        // The file name is the current millisecond count followed by .jpg, placed directly in the
        // external storage root.
        imagePath = dir + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public ImageSelector setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }


    /**
     * Values above 9 are capped at 9 and negative values become 1, so 12 gives 9 and -3 gives 1. A
     * value of 0 is kept as is.
     */
    public ImageSelector setMaxCount(int maxCount) {
        if (maxCount > 9) {
            this.maxCount = 9;
        } else if(maxCount < 0){
            this.maxCount = 1;
        } else {
            this.maxCount = maxCount;
        }
        return this;
    }

    public ImageSelector setCropEnabled(boolean cropEnable) {
        this.cropEnabled = cropEnable;
        return this;
    }

    public ImageSelector setImagePath(String imagePath) {
        // A null or empty path generates a fresh timestamped path instead of leaving the field
        // empty.
        if(StringUtil.isNullOrEmpty(imagePath)){
            createImagePath();
        } else {
            this.imagePath = imagePath;
        }

        return this;
    }

    public ImageSelector setCropSize(int outsize) {
        this.cropSize = outsize;
        return this;
    }

    public void start(boolean clear){
        // Without clear, the previous selection is passed into the picker intent.
        if(clear){
            selectedImages.clear();
        }
        Intent intent = ImageSelectorActivity.createIntent(activity, selectedImages, maxCount, showCamera);
        activity.startActivityForResult(intent, requestSelect);
    }

    /**
     * 处理返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // A select result with null data, or with any result code other than RESULT_SELECTED,
        // changes nothing.
        if (requestCode == requestSelect && data != null) {
            if (resultCode == ImageSelectorActivity.RESULT_SELECTED) {
                //获取选择器返回的数据
                ArrayList<Image> images = data.getParcelableArrayListExtra("image_list");
                selectedImages.clear();
                selectedImages.addAll(images);
                Logger.log("isCut " + cropEnabled);
                // 裁剪
                if (cropEnabled && maxCount == 1) {
                    // Cropping requires both the flag and a maxCount of exactly 1; otherwise the
                    // listener is notified immediately.
                    startCrop();
                } else {
                    notifyResult();
                }
            }
        } else if (requestCode == requestCrop) {
            // The result code of a crop is not checked; the selection is replaced only if a file
            // exists at imagePath.
            File file = new File(imagePath);
            if (file.exists()) {
                Logger.log("mCutPath " + imagePath);
                selectedImages.clear();
                // The cropped file replaces the whole selection as a single image with date and
                // size set to 0.
                Image image = new Image(imagePath, "", 0, 0);
                selectedImages.add(image);
                notifyResult();
            }
        }
    }

    private void notifyResult(){
        if (selectedImages != null && selectedImages.size() > 0 && listener != null) {
            listener.onImagesSelected(selectedImages);
        }
    }

    /**
     * 开始裁剪
     */
    private void startCrop() {
        if (selectedImages != null && selectedImages.size() > 0) {
            cropImage(selectedImages.get(0).getPath());
        }
    }

    /**
     * 裁剪
     *
     * @param file
     */
    private void cropImage(String file) {
        Logger.log("mCutPath " + imagePath);
        Uri imageUri = Uri.fromFile(new File(file));
        // Asks the system crop action for a square JPEG of cropSize by cropSize pixels, written to
        // imagePath instead of being returned in the intent data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", cropSize);
        intent.putExtra("outputY", cropSize);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(new File(imagePath)));
        activity.startActivityForResult(intent, requestCrop);
    }

    /**
     * 设置图片监听器
     *
     * @param listener
     */
    public ImageSelector setListener(ImageSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ImageSelectListener {
        void onImagesSelected(ArrayList<Image> images);
    }

}
