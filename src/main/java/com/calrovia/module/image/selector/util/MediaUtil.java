/*
 * Finds the folder for camera photos on external storage and asks the media scanner to index a
 * saved file. getCameraDirectory prefers the DCIM Camera subfolder and falls back to DCIM itself.
 * scanFile broadcasts the file's URI so the media database picks up the file.
 */
package com.calrovia.module.image.selector.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 *
 * 多媒体工具类
 *
 */
public class MediaUtil {

    /**
     * 返回 DCIM/Camera 目录，不存在时返回 DCIM 目录
     */
    public static String getCameraDirectory() {
        // Paths built here contain doubled slashes, such as DCIM//Camera/, which java.io.File
        // treats as single separators.
        String cameraDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";

        File file = new File(cameraDir + "/Camera/");
        if (file.exists() && file.isDirectory()) {
            return cameraDir + "/Camera/";
        }

        return cameraDir;
    }

    /**
     * 广播照片文件信息，通知更新媒体数据库
     */
    public static void scanFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
