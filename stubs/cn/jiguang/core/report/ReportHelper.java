// Stand-in for the push SDK's report sender (cn.jiguang.core.report). Pending reports are kept in
// the app's private files for real; sending goes to the push server, which is not reached here.
package cn.jiguang.core.report;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ReportHelper {
    private ReportHelper() {
    }

    public static void send(Context context, JSONObject report) {
    }

    public static void sendAll(Context context, JSONArray reports) {
    }

    /** The JSON stored in the named private file, or null when there is none or it can't be read. */
    public static JSONObject readJson(Context context, String fileName) {
        try (FileInputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Stores the JSON in the named private file; false when there is nothing to store or it fails. */
    public static boolean writeJson(Context context, String fileName, JSONObject json) {
        if (json == null) {
            return false;
        }
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
