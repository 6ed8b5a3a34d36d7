/*
 * Checks the server for a newer app version and gets it installed. checkAppUpdate sends the
 * installed version name, over Wi-Fi only, and UpdateCallback turns the answer into a dialog. Its
 * listeners call downApp, which either installs an already downloaded APK of the right version and
 * signature or starts DownloadService. A JSON record under keyCheckedUpdate, built by
 * getLastCheckedInfo and written by UpdateCallback and LaterCheckListener, limits how often an
 * optional update is offered.
 */
package com.calrovia.lsdoctor.manager.version;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.calrovia.util.AppInfo;
import com.calrovia.util.CalendarUtils;
import com.calrovia.util.StringUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.util.NetworkUtils;
import com.calrovia.lsdoctor.util.Prefs;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.lsframework.basemanager.AppBaseLogicManager;
import com.calrovia.lsdoctor.lsframework.request.AppBaseRequest;
import com.calrovia.lsdoctor.manager.version.bean.CheckedCompare;
import com.calrovia.lsdoctor.manager.version.bean.UpdateInfo;
import com.calrovia.lsdoctor.manager.version.bean.VersionInfo;
import com.calrovia.lsdoctor.network.request.ObjectJsonRequest;
import com.calrovia.lsdoctor.network.response.ObjectJsonResponse;
import com.calrovia.lsdoctor.service.DownloadService;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorAboutActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class VersionManager extends AppBaseLogicManager {
    /**
     * Intent extra key under which downApp passes the download URL to DownloadService.
     */
    public static final String DOWNLOAD_URL = "downnload_url";
    public static final String DOWNLOAD_FOLDER_NAME = "download";
    public static final String DOWNLOAD_FILE_NAME = "lsdoctor.apk";
    /**
     * Volatile so the double-checked locking in getManager never hands out a partly constructed
     * instance.
     */
    private static volatile VersionManager manager;
    /**
     * Preference key of the JSON CheckedCompare record; package-private so the callback and
     * listeners in this package can write to it.
     */
    final String keyCheckedUpdate = "key_checked_update";

    private VersionManager() {

    }

    public static VersionManager getManager() {
        if (manager == null) {
            synchronized (VersionManager.class) {
                if (manager == null) {
                    manager = new VersionManager();
                }
            }
        }
        return manager;
    }

    @Override
    public void clear() {

    }

    /**
     * Builds the postponement record for curVersion but does not save it; callers do that. A
     * missing record or a different stored version starts fresh with times 0 and the dialog on.
     * The same version on a new date turns the dialog on only while fewer than 3 postponements are
     * recorded; otherwise it is off. Dates compare as yyyy-MM-dd strings, so all checks on one
     * calendar date count as one day.
     */
    final CheckedCompare getLastCheckedInfo(String curVersion) {
        String curDate = CalendarUtils.format("yyyy-MM-dd", System.currentTimeMillis());
        String jsonString = Prefs.getString(AppContext.getInstance(), keyCheckedUpdate);
        CheckedCompare checkedInfo;
        if (StringUtils.isBlank(jsonString)) {
            checkedInfo = new CheckedCompare();
            checkedInfo.setCheckedTimes(0);
            checkedInfo.setCheckedVersion(curVersion);
            checkedInfo.setCheckedDate(curDate);
            checkedInfo.setWillDialog(true);
        } else {
            checkedInfo = JSON.parseObject(jsonString, CheckedCompare.class);
            if (!curVersion.equals(checkedInfo.getCheckedVersion())) {
                checkedInfo.setCheckedDate(curDate);
                checkedInfo.setCheckedTimes(0);
                checkedInfo.setCheckedVersion(curVersion);
                checkedInfo.setWillDialog(true);
            } else if (!curDate.equals(checkedInfo.getCheckedDate()) && checkedInfo.getCheckedTimes() < 3) {
                checkedInfo.setCheckedDate(curDate);
                checkedInfo.setWillDialog(true);
            } else {
                checkedInfo.setWillDialog(false);
            }
        }
        return checkedInfo;
    }

    /**
     * Uses the installed version name and an empty channel, and routes the answer through
     * UpdateCallback's dialogs.
     */
    public void checkAppUpdate(Context context) {
        String version = AppInfo.getVersionName(context);
        String channel = "";
        UpdateCallback updateCallback = new UpdateCallback(this, UpdateInfo.class, context);
        checkUpdate(context, version, channel, updateCallback);
    }

    public void checkUpdate(Context context, String version, String chennel,
                            ObjectResponseCallback<UpdateInfo> callback) {
        // Off Wi-Fi no request is sent; the callback's onFailure runs at once with code -1 and the
        // Wi-Fi tip text.
        if (NetworkUtils.getNetworkType(context) != ConnectivityManager.TYPE_WIFI) {
            String message = ViewUtils.getString(R.string.app_wifi_tip);
            callback.onFailure(-1, message);
            return;
        }
        LogHelper.logDefaultInfo("AA version:" + version);

        // only the log shows the version without its "(...)" suffix; the request sends it unchanged
        int index = version.indexOf("(");
        LogHelper.logDefaultInfo("BB version:" + (index > 0 ? version.substring(0, index) : version));
        // POSTs to the app-version endpoint, sending the same appType and systemType values every
        // time; the answer goes to the callback passed in.
        ObjectJsonRequest<UpdateInfo> request = new ObjectJsonRequest<UpdateInfo>(callback,
                "/commons_rest/appversion/getAppVersionInfo", ObjectJsonResponse.class.getName(),
                AppBaseRequest.getPostMethod());
        request.addValue("appType", 4);
        request.addValue("systemType", 1);
        request.addValue("version", version);
        request.addValue("channel", chennel);
        sendRequest(request);
    }

    /**
     * A matching cached APK is installed without touching the network. Otherwise the download
     * service starts only when called from DoctorAboutActivity or when on Wi-Fi; anywhere else the
     * user just sees the Wi-Fi tip.
     */
    public void downApp(Context context, VersionInfo version) {
        if (checkDiskApk(context, version)) {
            return;
        }

        if (context instanceof DoctorAboutActivity
                || NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
            ToastUtils.show(context, R.string.app_downing);
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(DOWNLOAD_URL, version.getUrl());
            context.startService(intent);
        } else {
            ToastUtils.show(context, R.string.app_wifi_tip);
        }
    }

    /**
     * Returns true only when the cached APK exists, reports the offered version and carries the
     * app's own signatures, and in that case the installer has already been launched. Any other
     * existing file is deleted, so the next download does not meet a stale one.
     */
    private boolean checkDiskApk(Context context, VersionInfo version) {
        StringBuilder apkPath = new StringBuilder();
        apkPath.append(context.getExternalFilesDir(null).getAbsolutePath()).append("/")
                .append(DOWNLOAD_FOLDER_NAME).append("/").append(DOWNLOAD_FILE_NAME);
        LogHelper.logDefaultInfo("APK_FILE:" + apkPath);
        File apkFile = new File(apkPath.toString());
        if (!apkFile.exists() || !apkFile.isFile())
            return false;

        String apkVersion = AppInfo.getApkVersion(context, apkPath.toString());
        if (version.getVersion().equals(apkVersion) && hasAppSignature(context, apkPath.toString())) {
            installApk(context, apkPath.toString());
            return true;
        }

        apkFile.delete();
        return false;
    }

    /**
     * The archive must parse, carry at least one signature and use this app's package name. Its
     * signatures must then equal the installed ones as sets, so order is ignored but none may be
     * missing or extra.
     */
    private static boolean hasAppSignature(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Repeats the signature check, so a direct call with any path also refuses a mismatched
     * archive; when called from checkDiskApk the check therefore runs twice.
     */
    public static void installApk(Context context, String apkPath) {
        if (!hasAppSignature(context, apkPath)) {
            LogHelper.logDefaultInfo("APK_SIGNATURE_MISMATCH:" + apkPath);
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may be a service or the application rather than an Activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
