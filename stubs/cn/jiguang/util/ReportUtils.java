// Stand-in for the push SDK's report builder (cn.jiguang.util): wraps collected items in a report
// and describes the app and the device.
package cn.jiguang.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportUtils {
    private ReportUtils() {
    }

    /** A report of the given type holding the items, or null when there are none. */
    public static JSONObject buildReport(String type, JSONArray items) throws JSONException {
        if (items == null || items.length() == 0) {
            return null;
        }
        JSONObject report = new JSONObject();
        report.put("type", type);
        report.put("itime", System.currentTimeMillis() / 1000);
        report.put("content", items);
        return report;
    }

    public static JSONObject getEnvInfo(Context context) throws JSONException {
        JSONObject env = new JSONObject();
        env.put("package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            env.put("app_version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            env.put("app_version", "");
        }
        return env;
    }

    public static JSONObject getSystemInfo() throws JSONException {
        JSONObject system = new JSONObject();
        system.put("os_version", Build.VERSION.RELEASE);
        system.put("model", Build.MODEL);
        system.put("manufacturer", Build.MANUFACTURER);
        return system;
    }
}
