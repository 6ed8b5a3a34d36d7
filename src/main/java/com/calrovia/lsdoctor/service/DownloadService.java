/*
 * Runs as an IntentService, so each download happens on its worker thread and requests queue one
 * after another. The bytes stream from the HTTP connection into the temporary file. That file
 * replaces the APK by rename only after the copy finishes, and installation starts only if the
 * rename succeeds.
 */
package com.calrovia.lsdoctor.service;

import android.app.IntentService;
import android.content.Intent;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.version.VersionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK the version check offers (the URL in the DOWNLOAD_URL extra) into the app's
 * "download" folder, then hands it to VersionManager.installApk. The file is written under a
 * temporary name first, so an interrupted download never leaves a half APK behind.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra(VersionManager.DOWNLOAD_URL);
        File dir = getExternalFilesDir(null);
        // A missing URL, or no external files directory (getExternalFilesDir returned null), ends
        // the request without doing anything.
        if (url == null || dir == null) {
            return;
        }
        File folder = new File(dir, VersionManager.DOWNLOAD_FOLDER_NAME);
        folder.mkdirs();
        File apk = new File(folder, VersionManager.DOWNLOAD_FILE_NAME);
        File tmp = new File(folder, VersionManager.DOWNLOAD_FILE_NAME + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // Any APK from an earlier download is removed first so the rename has a free name.
            apk.delete();
            if (tmp.renameTo(apk)) {
                VersionManager.installApk(this, apk.getAbsolutePath());
            }
        } catch (Exception e) {
            LogHelper.logDefaultError("APK_DOWNLOAD_FAILED:" + e);
            // A failed download removes the partial temp file, and an APK already in place stays
            // untouched.
            tmp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
