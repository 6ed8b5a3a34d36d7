/*
 * Loads the images for a URL list, composes them into one avatar and shows it on an ImageView.
 * load tags the view with a digest of the list. fetchBitmaps then serves the default image for an
 * empty list, decodes an earlier saved composite if one exists, or requests each URL. Each result
 * goes into the index-keyed map through onBitmapLoaded. Once every index is filled, BitmapEmitter
 * composes and saves on an io thread, and BitmapConsumer delivers on the main thread.
 */
package com.calrovia.lsdoctor.ui.widget.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.util.DigestUtil;
import com.calrovia.lsdoctor.util.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AvatarLoader {

    private Context context;
    private List<String> urls;
    int width = 200;
    int height = 200;
    /**
     * Keyed by URL index; a repeated index overwrites its entry instead of adding one, so
     * completion counts distinct indices.
     */
    Map<Integer, Bitmap> bitmaps;
    ImageLoader.BitmapLoadCallback callback;
    private int defaultResId;
    int layoutType;
    private String cachePath;
    private Bitmap defaultBitmap;

    private AvatarLoader(Context context, List<String> urls, int style) {
        this.urls = urls;
        this.context = context;
        this.bitmaps = new HashMap<>();
        defaultResId = R.drawable.img_avarta_default;
        layoutType = style;
    }

    public static void load(Context context, List<String> urls, ImageView img, int style) {
        AvatarLoader loader = new AvatarLoader(context, urls, style);
        String tag = loader.buildCacheKey();
        // ImageViewCallback compares against this tag, so a result is dropped once the view has
        // been loaded again with a different list.
        img.setTag(tag);
        loader.setCallback(new ImageViewCallback(img, tag));
        loader.fetchBitmaps();
    }

    private void fetchBitmaps() {
        if (callback == null)
            return;
        if (urls == null || urls.isEmpty()) {
            callback.onLoadSuccess(getDefaultBitmap());
            return;
        }
        File file = new File(getCachePath());
        boolean exist = file.exists();
        // A saved composite for the same list is decoded and delivered directly, skipping all
        // image requests.
        if (exist) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(getCachePath());
            callback.onLoadSuccess(bitmap);
            return;
        }
        for (int i = 0, size = urls.size(); i < size; i++) {
            String url = urls.get(i);
            // Empty URLs are filled at once with the default image, so a list of only empty URLs
            // completes inside this loop.
            if (TextUtils.isEmpty(url)) {
                onBitmapLoaded(i, getDefaultBitmap());
            } else {
                // Each image is requested at half the composite size, which is 100 by 100 with the
                // defaults.
                ImageLoader.loadBitmapSized(context, url, height / 2, width / 2, new IndexedBitmapCallback(this, i));
            }
        }
    }

    final Bitmap getDefaultBitmap() {
        if (defaultBitmap == null)
            defaultBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), defaultResId);
        return defaultBitmap;
    }

    final void onBitmapLoaded(int index, Bitmap bitmap) {
        bitmaps.put(index, bitmap);
        // Composition starts on the call that fills the last missing index, whichever index
        // arrives last.
        if (bitmaps.size() == urls.size()) {
            Flowable.create(new BitmapEmitter(this), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BitmapConsumer(this));
        }
    }

    private void setCallback(ImageLoader.BitmapLoadCallback callback) {
        this.callback = callback;
    }

    final String getCachePath() {
        if (TextUtils.isEmpty(cachePath))
            cachePath = FileUtils.getGroupImagePath(buildCacheKey());
        return cachePath;
    }

    /**
     * The same URLs in the same order give the same key. Each empty entry adds defaultResId plus
     * its index, so empties at different positions give different keys.
     */
    private String buildCacheKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = urls.size(); i < size; i++) {
            String url = urls.get(i);
            if (TextUtils.isEmpty(url))
                sb.append(String.valueOf(defaultResId + i));
            else
                sb.append(url);
        }
        return DigestUtil.digest(sb.toString());
    }
}
