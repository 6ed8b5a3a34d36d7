/*
 * Checks that CacheHelper writes a file only for a registered key and deletes it again on
 * clearCache. That work runs on a worker thread, so the test polls the cache directory instead of
 * checking at once.
 */
package com.calrovia.lsdoctor.manager.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calrovia.lsdoctor.host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Cached responses are filed under the MD5 of their request parameters, and clearing the cache
 * deletes the files on the cache's worker thread.
 */
@RunWith(AppTestRunner.class)
public class CacheHelperTest {

    /**
     * Polls the directory every 20 ms until it holds exactly count entries, and fails the test
     * after five seconds.
     */
    private static String[] waitForFiles(File dir, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        String[] names;
        while ((names = dir.list()).length != count) {
            if (System.currentTimeMillis() > end) {
                fail("expected " + count + " cache files, found " + names.length);
            }
            Thread.sleep(20);
        }
        return names;
    }

    @Test
    public void registeredKeysAreStoredByParamsDigestAndClearedOnFlush() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheHelper.initCache(context);
        File dir = new File(context.getCacheDir(), "simpleCache");
        CacheHelper.cacheKeys.add("patient_list");

        CacheHelper.putCache("patient_list", "123456", "{\"patients\":[]}");
        // This key was never registered, so it must write nothing, and only one file may appear.
        CacheHelper.putCache("not_registered", "abc", "{}");

        String[] names = waitForFiles(dir, 1);
        // MD5 of "123456", then "_" and the time it was stored.
        assertEquals(0, names[0].indexOf("e10adc3949ba59abbe56e057f20f883e_"));

        CacheHelper.clearCache();
        assertArrayEquals(new String[0], waitForFiles(dir, 0));
    }
}
