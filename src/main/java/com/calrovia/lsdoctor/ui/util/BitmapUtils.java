package com.calrovia.lsdoctor.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap保存统一存取接口
 */
public class BitmapUtils {

    /**
     * 保存JPEG文件
     * @param bmp       数据
     * @param localpath 存储路径
     * @return 是否保存成功
     */
    public static boolean saveJpeg(Bitmap bmp, String localpath) {
        // Both helpers pass quality 80. PNG is lossless, so the value only affects JPEG.
        return saveBitmap(bmp, Bitmap.CompressFormat.JPEG, 80, localpath);
    }

    /**
     * 保存PNG文件
     * @param bmp       数据
     * @param localpath 存储路径
     * @return 是否保存成功
     */
    public static boolean savePng(Bitmap bmp, String localpath) {
        return saveBitmap(bmp, Bitmap.CompressFormat.PNG, 80, localpath);
    }

    /**
     * 保存文件
     * @param bmp       数据
     * @param format    格式
     * @param quality   压缩质量
     * @param localpath 存储路径
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bmp, Bitmap.CompressFormat format, int quality, String localpath) {
        // Returns false if the file cannot be opened or compress reports failure.
        boolean is_successed = false;
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(localpath);
            is_successed = bmp.compress(format, quality, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is_successed;
    }

    /**
     * 以JPEG（质量80）保存，保存失败时抛出IOException
     * @param recycle 保存后是否回收bmp
     */
    public static void saveCompressedBitmap(Bitmap bmp, String localpath, boolean recycle) throws IOException {
        FileOutputStream fos = new FileOutputStream(localpath);
        try {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                throw new IOException("compress failed: " + localpath);
            }
        } finally {
            fos.close();
        }
        if (recycle) {
            bmp.recycle();
        }
    }

    /**
     * 读取指定路径图片文件
     * @param path      文件路径
     * @param maxWidth  最大宽度，用来估算压缩比
     * @param maxHeight 最大高度，用来估算压缩比
     * @return 图片
     */
    public static Bitmap decodeSampledBitmap(String path, int maxWidth, int maxHeight) {
        // Returns null when the file does not exist or decoding runs out of memory.
        Bitmap b = null;
        File file = new File(path);
        if (file.exists())
        {
            try{
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // First pass fills only outWidth and outHeight, so no pixel memory is allocated.
                opts.inJustDecodeBounds = true;//不解析图片,获取图片的OutMeasure
                NBSBitmapFactoryInstrumentation.decodeFile(path, opts);

                //计算压缩比
                opts.inSampleSize = calculateInSampleSize(opts, maxWidth, maxHeight);
                //解析图片
                opts.inJustDecodeBounds = false;
                b = NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
            }catch (OutOfMemoryError e)//捕获内存溢出错误
            {
                e.printStackTrace();
            }
        }
        return b;
    }

    /**
     * 计算压缩尺寸
     * @param options   Bitmap内存模型数据
     * @param reqWidth  最大宽度，用来估算压缩比
     * @param reqHeight 最大高度，用来估算压缩比
     * @return 压缩比
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only downsamples when both sides exceed the limits. E.g. 4000x3000 with 1000x1000 gives
        // round(3.0)=3 and round(4.0)=4, so 4 is used.
        if (width > reqWidth && height > reqHeight) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the larger ratio as inSampleSize value
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * 截屏
     * @param v 需要截屏的控件
     * @return 结果
     */
    public static Bitmap captureView(View v) {
        // Measures with UNSPECIFIED so the view takes its full content size. Returns null for a
        // null view or a null cache.
        Bitmap bitmap = null;
        if (v != null) {
            v.setDrawingCacheEnabled(true);
            //测量rootView的宽高
            v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //计算rootView的宽高
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            //更新rootView的布局
            v.buildDrawingCache();
            //获取当前视图的cacheBitmap
            Bitmap cacheBitmap = v.getDrawingCache();
            if (cacheBitmap != null) {
                // Copies the drawing cache so the result stays valid after the view rebuilds its
                // cache.
                bitmap = Bitmap.createBitmap(cacheBitmap);
            }
        }
        return bitmap;
    }
}
