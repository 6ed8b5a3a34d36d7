/*
 * Keeps decoded bitmaps in memory under string keys, bounded by their total byte size rather than
 * by their count.
 */
package com.calrovia.module.image.selector.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存：按字节数计算大小，超出时先丢弃最久未用的
 */
public class BitmapMemoryCache {

    private final LruCache<String, Bitmap> cache;

    /**
     * @param maxBytes 缓存可用的最大字节数
     */
    public BitmapMemoryCache(int maxBytes) {
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes each entry in bytes so they are measured against maxBytes, e.g. a 100×100
                // ARGB_8888 bitmap counts 100 × 100 × 4 = 40,000.
                return value.getByteCount();
            }
        };
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
