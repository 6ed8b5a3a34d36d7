/*
 * Groups the start-up steps that the application runs in its main process: registering the
 * foreground listener, configuring and starting the hot-fix manager with the app's version name
 * and a patch status listener, and initializing the jump-action router. isMainProcess lets the
 * caller tell which process it is in by comparing the package name with the current process name,
 * which getProcessName finds by polling the running process list.
 */
package com.calrovia.lsdoctor.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import com.calrovia.jumpaction.LsJumpAction;
import com.calrovia.jumpaction.config.impl.LsJumpConfigImpl;
import com.calrovia.lsdoctor.ui.util.CheckUtils;
import com.calrovia.util.AppInfo;
import com.taobao.hotfix.HotFixManager;

public class AppInitializer {

    public static void registerForegroundListener(Application application) {
        CheckUtils.init(application).addListener(new ForegroundCallback());
    }

    public static void initHotfix(Application application) {
        String versionName = AppInfo.getVersionName(application.getApplicationContext());
        HotFixManager.getInstance()
                .setContext(application)
                .setAppVersion(versionName)
                .setAppId("YOUR_HOTFIX_APP_ID")
                .setAesKey(null)
                .setSupportHotpatch(true)
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new PatchLoadStatusListener())
                .initialize();
    }

    public static void initJumpAction(Context context) {
        LsJumpConfigImpl ljc = new LsJumpConfigImpl();
        LsJumpAction.getInstance().initialize(ljc);
    }

    //判断是不是UI进程
    public static boolean isMainProcess(Context context) {
        // Android names an app's default process after its package, so any other process the app
        // runs in makes this return false.
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        // Loops until a name is found. When the list lacks the current pid or the name is empty,
        // it sleeps 100 ms and retries, and an interrupt is only printed, so the call can block
        // without limit.
        while (true) {
            // getRunningAppProcesses can return null; in that case the lookup is retried after the sleep.
            List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.pid == android.os.Process.myPid()) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
