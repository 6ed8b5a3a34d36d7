/*
 * Records uncaught exceptions in a crash file before passing them on. The constructor saves the
 * current default handler and installs this object in its place, so getInstance must run once,
 * early. On a crash, uncaughtException builds a report with the date, version, device model,
 * doctor id and stack trace, writes it through LogHelper.writeCrashFile, and then hands the
 * exception to the saved handler.
 */
package com.calrovia.lsdoctor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.util.AppInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

    /**
     * Created by the first getInstance call; later calls return it and ignore their context.
     */
    private static CrashHandler instance ;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss",
            Locale.getDefault());
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    private CrashHandler(Context context) {
        // The old handler must be read before this object is installed; in the reverse order it
        // would read back this object and delegate to itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        StringBuilder reportBuilder = new StringBuilder();
        String date = dateFormat.format(new Date());
        reportBuilder.append("Date: ").append(date).append("\n");
        reportBuilder.append("========Version:").append("xiaomi")
                .append(" ").append(AppInfo.getVersionName(AppContext.getContext()) + "(build3)");
        reportBuilder.append("========MODEL:").append(Build.MODEL).append(" \n");
        reportBuilder.append("========UserId:").append(AccountManager.getManager().getDoctorId()).append(" \n");
        reportBuilder.append("Stacktrace:\n\n");
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        reportBuilder.append(result.toString()).append("===========\n");
        printWriter.close();
        String report = reportBuilder.toString();
        saveReport(report);
        // Delegation happens after saving, so the report is on disk before the previous handler
        // runs. If there was no previous handler, the method simply returns.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void saveReport(String report) {
        LogHelper.writeCrashFile(report);
    }
}
