/*
 * Stores JSON response bodies in the shared SimpleCacheManager, but only for keys first added to
 * cacheKeys. The entry key is a digest of the request parameters.
 */
package com.calrovia.lsdoctor.manager.cache;

import android.content.Context;

import com.dralafen.CacheConfig;
import com.dralafen.SimpleCacheManager;
import com.calrovia.lsdoctor.util.DigestUtil;

import java.util.ArrayList;
import java.util.List;

public class CacheHelper {

    public static final List<String> cacheKeys = new ArrayList<>();

    /**
     * 初始化缓存
     *
     * @param context
     */
    public static void initCache(Context context) {
        String cachePath = context.getCacheDir().getAbsolutePath() + "/simpleCache/";
        // The second argument is one day in milliseconds: 24*60*60*1000 = 86,400,000.
        CacheConfig config = new CacheConfig(cachePath, 24 * 60 * 60 * 1000L, 10, false);
        SimpleCacheManager.getInstance().init(config);
    }

    /**
     * 如果key需要缓存，则缓存数据
     *
     * @param params 请求参数
     * @param json   响应体
     */
    public static void putCache(String key, String params, String json) {
        // The key only decides whether to cache. Entries are saved under the params digest, so two
        // keys with equal params write the same entry.
        if (cacheKeys.contains(key)) {
            saveToCache(DigestUtil.digest(params), json);
        }
    }

    public static void clearCache() {
        SimpleCacheManager.getInstance().flush();
    }

    /**
     * 把数据保存到缓存
     */
    private static void saveToCache(String key, String value) {
        SimpleCacheManager.getInstance().put(key, value, System.currentTimeMillis());
    }

}
