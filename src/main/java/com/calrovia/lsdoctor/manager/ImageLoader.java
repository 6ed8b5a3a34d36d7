/*
 * Wraps Glide so that screens load images with one call. Each loader first gets a RequestManager
 * for a Context or Fragment, and when Glide.with throws, the error is printed and the load is
 * skipped. The URL loaders return early on a null view or an empty URL, leaving the view as it
 * was. Otherwise they chain crop, placeholder and error drawables into the view. The bitmap
 * loaders instead deliver the decoded Bitmap through a BitmapLoadCallback by way of
 * CallbackBitmapTarget or SimpleBitmapTarget.
 */
package com.calrovia.lsdoctor.manager;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.avatar.AvatarLoader;

import java.util.List;

public class ImageLoader {

    /**
     * 加载带默认占位的图
     *
     * @param callingFragment
     * @param container
     * @param url
     */
    public static void loadImage(@NonNull Fragment callingFragment, ImageView container, String url) {
        // Taking a Fragment ties the load to that fragment through Glide.with(Fragment) rather
        // than to a Context.
        if (container == null || TextUtils.isEmpty(url)) {
            return;
        }

        RequestManager requestManager = getRequestManager(callingFragment);
        if (requestManager != null) {
            // Sets no placeholder; a failed load shows the default avatar drawable.
            requestManager.load(url)
                    .centerCrop()
                    .error(R.drawable.img_avarta_default)
                    .into(container);
        }
    }

    /**
     * 加载带默认占位的图
     *
     * @param context
     * @param container
     * @param url
     * @param placeholderId
     */
    public static void loadImageWithPlaceholder(Context context, ImageView container, String url, @DrawableRes int placeholderId) {
        if (container == null || TextUtils.isEmpty(url)) {
            return;
        }

        RequestManager requestManager = getRequestManager(context);
        if (requestManager != null) {
            // The same drawable serves as the placeholder while loading and as the error image on
            // failure.
            requestManager.load(url)
                    .centerCrop()
                    .placeholder(placeholderId)
                    .error(placeholderId)
                    .into(container);
        }
    }

    /**
     * 加载带默认占位图
     *
     * @param context
     * @param container
     * @param url
     */
    public static void loadImage(Context context, ImageView container, String url) {
        if (container == null || TextUtils.isEmpty(url)) {
            return;
        }

        RequestManager requestManager = getRequestManager(context);
        if (requestManager != null) {
            // Differs from the Fragment overload only in its fallback, which is
            // image_selector_block instead of the avatar drawable.
            requestManager.load(url)
                    .centerCrop()
                    .error(R.drawable.image_selector_block)
                    .into(container);
        }
    }

    /**
     * 加载带默认占位图
     *
     * @param context
     * @param container
     * @param url
     * @param defaultResId
     * @param options
     */
    public static void loadImageWithOptions(Context context, ImageView container, String url, @DrawableRes int defaultResId, com.bumptech.glide.request.RequestListener options) {
        if (container == null || TextUtils.isEmpty(url)) {
            return;
        }

        RequestManager requestManager = getRequestManager(context);
        if (requestManager != null) {
            // The listener is attached first and sees Glide's success and failure events for this
            // load; defaultResId serves as both placeholder and error image.
            requestManager.load(url)
                    .listener(options)
                    .centerCrop()
                    .placeholder(defaultResId)
                    .error(defaultResId)
                    .into(container);
        }
    }

    /**
     * 加载头像
     *
     * @param context
     * @param container
     * @param url
     */
    public static void loadAvatar(Context context, ImageView container, String url) {
        if (container == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestManager requestManager = getRequestManager(context);
        if (requestManager != null) {
            requestManager.load(url)
                    .centerCrop()
                    .error(R.drawable.img_avarta_default)
                    .into(container);
        }
    }

    /**
     * 加载带有占位图的头像
     *
     * @param context
     * @param container
     * @param url
     * @param placeHolder
     */
    public static void loadAvatarWithPlaceholder(Context context, ImageView container, String url, int placeHolder) {
        if (container == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestManager requestManager = getRequestManager(context);
        if (requestManager != null) {
            // placeHolder is set only as the error drawable, so nothing stands in its place while
            // loading.
            requestManager.load(url)
                    .centerCrop()
                    .error(placeHolder)
                    .into(container);
        }
    }

    /**
     * 加载头像
     *
     * @param context
     * @param container
     * @param url
     */
    public static void loadBitmapImage(Context context, ImageView container, String url) {
        if (container == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestManager requestManager = getRequestManager(context);
        if (requestManager != null) {
            // Uses dontAnimate() where the other URL loaders call centerCrop(), so the chain differs from loadAvatar
            // even with the same fallback drawable.
            requestManager.load(url)
                    .dontAnimate()
                    .error(R.drawable.img_avarta_default)
                    .into(container);
        }
    }

    public static void loadResourceImage(Context context, ImageView container, @DrawableRes int res) {
        // A zero id means no resource, so the call returns early.
        if (res == 0) {
            return;
        }
        RequestManager requestManager = getRequestManager(context);
        if (requestManager != null) {
            // The Integer cast makes the call resolve to Glide's resource-id overload of load.
            requestManager.load((Integer) res)
                    .centerCrop()
                    .error(R.drawable.img_avarta_default)
                    .into(container);
        }
    }

    /**
     * 加载Bitmap
     *
     * @param context
     * @param url
     * @param listener
     * @param targetWidth
     * @param targetHeight
     */
    public static void loadBitmapSized(Context context, String url, int targetHeight, int targetWidth, BitmapLoadCallback listener) {
        // Only a null listener is rejected; the URL goes to Glide as given, and a failure reaches
        // listener.onLoadFailed.
        if (listener == null) {
            return;
        }
        RequestManager requestManager = getRequestManager(context);
        if (requestManager != null) {
            // The parameters arrive height first, but the target takes width first, so they are
            // passed in Glide's order here.
            requestManager.load(url)
                    .asBitmap()
                    .dontAnimate()
                    .into(new CallbackBitmapTarget(targetWidth, targetHeight, listener));
        }

    }


    public static void loadImageList(Context context, List<String> urls, ImageView imageView, int sizeDp) {
        // Delegates entirely to AvatarLoader with the URL list and the size in dp.
        AvatarLoader.load(context, urls, imageView, sizeDp);
    }

    public static void loadBitmap(Context context, String url, BitmapLoadCallback callback) {
        if (callback == null) {
            return;
        }
        RequestManager requestManager = getRequestManager(context);
        if (requestManager != null) {
            // Unlike loadBitmapSized, this target requests no width or height, and the load is not
            // marked dontAnimate.
            requestManager.load(url)
                    .asBitmap()
                    .into(new SimpleBitmapTarget(callback));
        }
    }

    /**
     * 请求
     *
     * @param context
     * @return
     */
    private static RequestManager getRequestManager(Context context) {
        RequestManager requestManager = null;
        try {
            // Any Throwable from Glide.with is printed and swallowed, so callers get null and skip
            // the load instead of crashing.
            requestManager = Glide.with(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return requestManager;
    }

    /**
     * 请求
     *
     * @param context
     * @return
     */
    private static RequestManager getRequestManager(Fragment context) {
        RequestManager requestManager = null;
        try {
            // Same guard as the Context version, for a fragment-bound manager.
            requestManager = Glide.with(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return requestManager;
    }

    /**
     * 图片加载回调
     */
    public interface BitmapLoadCallback {

        /**
         * Receives the decoded bitmap from either target class.
         */
        void onLoadSuccess(Bitmap bitmap);

        /**
         * No cause is passed, because the targets drop Glide's exception before calling this.
         */
        void onLoadFailed();
    }

}
