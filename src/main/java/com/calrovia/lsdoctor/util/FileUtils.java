/*
 * Builds the paths of every file the app keeps. Each folder getter goes through dir, which puts a
 * named subfolder under getAppDir, creates it and adds a trailing slash, so callers can append a
 * file name directly. The remaining helpers work on plain paths: checking existence, deleting,
 * renaming, saving a captured view as an image, and recursively copying the databases and settings
 * for debugging.
 */
package com.calrovia.lsdoctor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.calrovia.foundation.ApplicationHolder;
import com.calrovia.lsdoctor.ui.util.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用文件的存放位置（图片、语音、缩略图、历史消息、启动图、临时网页），以及文件的删除、改名、
 * 界面截图保存和调试用的数据备份。目录都在应用的外部文件目录下（不可用时在内部文件目录下），
 * 返回的目录路径以"/"结尾，且已创建。
 */
public class FileUtils {

    /** The app's root folder, without a trailing separator. */
    public static String getAppDir() {
        Context context = ApplicationHolder.getApplication();
        // This is null when external storage is not available, hence the fallback to internal
        // storage.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    private static String dir(String name) {
        File dir = new File(getAppDir(), name);
        // Runs on every call, and leaves a folder that already exists as it is.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getPicDir() {
        return dir("pic");
    }

    /** A new, unused path for a photo. */
    public static String getPicPath() {
        // The path is unique as long as no two calls fall within the same millisecond.
        return getPicDir() + System.currentTimeMillis() + ".jpg";
    }

    public static String getAudioDir() {
        return dir("audio");
    }

    public static String getThumbPath(String id) {
        return dir("thumb") + id + ".jpg";
    }

    public static String getHistoryPicDir() {
        return dir("history/pic");
    }

    public static String getHistoryThumbDir() {
        return dir("history/thumb");
    }

    public static String getHistoryAudioDir() {
        return dir("history/audio");
    }

    /** Where a group's combined avatar is cached. */
    public static String getGroupImagePath(String key) {
        return dir("group") + key + ".jpg";
    }

    /** Where the custom start image files live. */
    public static String getCustomPath(String name) {
        return dir("custom") + name;
    }

    /** The one temporary HTML file; each use overwrites it. */
    public static String getTempHtmlPath() {
        return dir("temp") + "temp.html";
    }

    /** Creates the folders a file at path needs. */
    public static void mkdirsFor(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A missing file gives false, as does a failed delete.
        return file.exists() && file.delete();
    }

    public static boolean renameFile(String from, String to) {
        // Returns false when the move fails; File.renameTo may not move a file across file
        // systems.
        return new File(from).renameTo(new File(to));
    }

    /** Saves a picture of the view to the pictures folder as name.jpg; its path, or null. */
    public static String saveViewAsJpeg(Context context, View view, String name) {
        return saveView(context, view, name + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    /** Saves a picture of the view to the pictures folder as name.png; its path, or null. */
    public static String saveViewAsPng(Context context, View view, String name) {
        return saveView(context, view, name + ".png", Bitmap.CompressFormat.PNG);
    }

    private static String saveView(Context context, View view, String fileName, Bitmap.CompressFormat format) {
        Bitmap bitmap = BitmapUtils.captureView(view);
        // This is the pictures folder of the app's external files, not getAppDir, so these images
        // live apart from the other folders. It is null when external storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (bitmap == null || dir == null) {
            return null;
        }
        dir.mkdirs();
        String path = new File(dir, fileName).getAbsolutePath();
        // Quality 100 is used, which PNG ignores. The path is returned only when the write
        // succeeded.
        return BitmapUtils.saveBitmap(bitmap, format, 100, path) ? path : null;
    }

    /** Debug aid: copies the app's databases and settings into the app folder's "backup". */
    public static void backupAppData(Context context) {
        // The parent of the files folder is the app's private data folder, which holds databases
        // and shared_prefs.
        File data = context.getFilesDir().getParentFile();
        File backup = new File(getAppDir(), "backup");
        copy(new File(data, "databases"), new File(backup, "databases"));
        copy(new File(data, "shared_prefs"), new File(backup, "shared_prefs"));
    }

    private static void copy(File from, File to) {
        // Directories are mirrored one level at a time, with each entry copied by recursion.
        if (from.isDirectory()) {
            to.mkdirs();
            String[] names = from.list();
            // list gives null when the folder can't be read, and the target folder is then left
            // empty.
            if (names != null) {
                for (String name : names) {
                    copy(new File(from, name), new File(to, name));
                }
            }
            return;
        }
        if (!from.isFile()) {
            return;
        }
        // Both streams close even when a read or write fails, and an existing target is
        // overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failing file is logged, and the copy goes on with the rest.
            e.printStackTrace();
        }
    }
}
