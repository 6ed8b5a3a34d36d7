/*
 * Works out the target pixel size for decoding into an ImageView. Each dimension tries, in order,
 * the view's current size, then its layout param, then ImageView's private max-size field read by
 * reflection, and finally the screen size.
 */
package com.calrovia.module.image.selector.loader;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrovia.module.image.selector.util.Logger;

import java.lang.reflect.Field;

/**
 * 图片尺寸计算
 */
public class ImageSizeCalculator {

    public static ImageSize measure(ImageView imageView) {
        ImageSize imageSize = new ImageSize();

        DisplayMetrics displayMetrics = imageView.getContext()
                .getResources()
                .getDisplayMetrics();

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // 获取View的宽度，并进行计算
        int width = 0;
        int height = 0;
        if (layoutParams != null) {
            // A WRAP_CONTENT dimension ignores the current view size. MATCH_PARENT and
            // WRAP_CONTENT are negative param values, so they also fall through to the later
            // checks.
            width = layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();// Get actual image width
            height = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();// Get actual image height
            // A current size of 0, as before layout, falls back to the param value; a fixed 120 px
            // param gives 120.
            width = width > 0 ? width : layoutParams.width;
            height = height > 0 ? height : layoutParams.height;
        }
        // 得到最大的图片宽度
        if (width <= 0) {
            width = getMaxDimension(imageView, "mMaxWidth");
        }
        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }
        // 得到最大的图片高度
        if (height <= 0) {
            height = getMaxDimension(imageView, "mMaxHeight");
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }

        imageSize.width = width;
        imageSize.height = height;
        Logger.log(imageSize.toString());
        return imageSize;
    }

    private static int getMaxDimension(Object object, String fieldName) {
        int value = 0;
        try {
            // The field is looked up on ImageView itself, and any reflection failure leaves the
            // value at 0.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = (Integer) field.get(object);
            // Zero, negative values and Integer.MAX_VALUE all count as no limit and return 0.
            if( value <= 0 || value >= Integer.MAX_VALUE){
                value = 0;
            } else {
                Log.e("TAG", value + "");
            }
        } catch (Exception e) {
            //ignore
        }

        return value;
    }

    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize() {
        }

        @Override
        public String toString() {
            return "ImageSize{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
