/*
 * Loads an image file into a Bitmap scaled down toward a requested size, which keeps memory use
 * low. It first reads only the image dimensions, derives a sample size from them, then decodes the
 * pixels at that size through an instrumented wrapper of BitmapFactory.decodeFile. A missing file,
 * or an out-of-memory error while decoding, yields null.
 */
package com.calrovia.module.image.selector.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;

public class BitmapDecoder {

    public static Bitmap decodeSampled(String path, int width, int height) {
        Bitmap btp = null;
        File file = new File(path);
        // The existence check returns null before either decode pass runs.
        if (!file.exists()) {
            return null;
        }
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeFile(path, options);

            // Calculate inSampleSize. The sampled-size need to be power of 2,
            // otherwise, it will be rounded to a power of 2 which is smaller
            // than it.
            options.inSampleSize = calculateSampleSize(options, width, height);
            // Unless this flag is cleared, the second decode would also return no bitmap.
            options.inJustDecodeBounds = false;

            // Decode bitmap with inSampleSize set
            btp = NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
        return btp;
    }

    private static int calculateSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        // Raw height and width of image
        int sampleSize = 1;
        final int width = options.outWidth;
        final int height = options.outHeight;

        // Sampling happens only when both sides exceed the request; if either side fits, the image
        // loads at full size. Taking the larger ratio favours the smaller result: 3000x1000
        // requested at 300x300 gives max(10, 3) = 10, so the short side can fall below the
        // request.
        if (width > reqWidth && height > reqHeight) {
            // Calculate ratios of height and width to requested height and
            // width
            sampleSize = Math.max(Math.round((float) width / reqWidth), Math.round((float) height / reqHeight));
        }
        return sampleSize;
    }

}
