/*
 * Process-wide holder for the image display delegate. getInstance lazily creates the single
 * manager, and getAdapter installs a DefaultImageLoadDelegate the first time it is read while none
 * is set. A delegate passed to setAdapter before that first read means the default is never
 * created.
 */
package com.calrovia.module.image.selector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calrovia.module.image.selector.bean.Image;

/**
 * 图片加载管理
 */
public class ImageLoaderManager {

    private ImageLoadDelegate adapter;

    private static ImageLoaderManager instance;

    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                instance = new ImageLoaderManager();
            }
        }
        return instance;
    }

    private ImageLoaderManager() {

    }

    public ImageLoadDelegate getAdapter() {
        if (adapter == null) {
            initDefaultAdapter();
        }
        return adapter;
    }

    public void setAdapter(ImageLoadDelegate adapter) {
        this.adapter = adapter;
    }


    public void initDefaultAdapter() {
        // Sets the adapter through getInstance instead of this; because the constructor is
        // private, both refer to the same object.
        ImageLoaderManager.getInstance().setAdapter(new DefaultImageLoadDelegate(this));
    }

    /**
     * 图片加载器
     */
    public interface ImageLoadDelegate {
        void display(Context context, Image image, ImageView imageView, Bitmap defalutImage);
        void displayResized(Context context, Image image, ImageView imageView, Bitmap defaultImage,
                            int placeWidth, int placeHeight);
        boolean canDisplay(Activity activity);
    }
}
