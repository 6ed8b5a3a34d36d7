/*
 * Sends app logging to the shared Logger under fixed tags and writes crash reports to a file of
 * their own. Each level method captures a stack trace at the call site and passes it to
 * formatWithCaller, which prefixes the message with the caller's method, file and line.
 * writeCrashFile does not use Logger; it replaces crash.txt in the app directory, so only the
 * latest report is kept.
 */
package com.calrovia.lsdoctor.log;

import android.content.Context;

import com.calrovia.commonlogic.log.PendingLogFile;
import com.calrovia.lsdoctor.util.FileUtils;
import com.calrovia.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogHelper {

    public static void init(Context context) {
        Logger.init(context, "lsdector_android.txt");
    }

    public static boolean isEnabled(){
        return Logger.isEnabled();
    }

    /** 保存IM消息日志 */
    public static void logImMessage(String detailMsg){
        // Unlike the methods below, this logs under the "im" tag with no caller prefix.
        Logger.info("im", detailMsg);
    }

    /** 保存崩溃日志 */
    public static void writeCrashFile(String report) {
        File file = new File(FileUtils.getAppDir() + "/crash.txt");
        FileOutputStream fos=null;
        try {
            // An existing report is deleted so the new one replaces it. Parent folders are only
            // created when no file exists, so createNewFile does not fail on a missing directory.
            if(file.exists())
                file.delete();
            else
                file.getParentFile().mkdirs();
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(report.getBytes());
        } catch (Exception e) {
            // Failures are only printed and nothing is thrown, so a crash handler calling this is
            // not interrupted by a second exception.
            e.printStackTrace();
        }finally {
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void logVerbose(String tag, String detailMsg) {
        // The Throwable is created inside this method, so element 0 of its trace is this method
        // and element 1 is its caller. Calling formatWithCaller from a deeper helper would shift
        // that index.
        Logger.verbose(tag, formatWithCaller(new Throwable().getStackTrace(), detailMsg));
    }

    public static void logInfo(String tag, String detailMsg) {
        Logger.info(tag, formatWithCaller(new Throwable().getStackTrace(), detailMsg));
    }

    public static void logError(String tag, String detailMsg) {
        Logger.error(tag, formatWithCaller(new Throwable().getStackTrace(), detailMsg));
    }

    public static void logDefaultVerbose(String detailMsg) {
        Logger.verbose("default", formatWithCaller(new Throwable().getStackTrace(), detailMsg));
    }

    public static void logDefaultInfo(String detailMsg) {
        Logger.info("default", formatWithCaller(new Throwable().getStackTrace(), detailMsg));
    }

    public static void logDefaultError(String detailMsg) {
        Logger.error("default", formatWithCaller(new Throwable().getStackTrace(), detailMsg));
    }

    public static void logDefaultDebug(String detailMsg) {
        Logger.debug("default", formatWithCaller(new Throwable().getStackTrace(), detailMsg));
    }

    public static void registerUploadCallback(PendingLogFile.UploadCallback callback){
        //监听上传事件
        Logger.setUploadCallback(callback);
    }


    private static String formatWithCaller(StackTraceElement[] stackElements, String detailMsg) {
        return getCallerMethodName(stackElements)
                + "(" + getCallerFileName(stackElements)
                + ":" + getCallerLineNumber(stackElements) + ")"
                + detailMsg;
    }

    private static String getCallerFileName(StackTraceElement[] stackElements) {
        return stackElements[1].getFileName();
    }

    private static String getCallerMethodName(StackTraceElement[] stackElements) {
        return stackElements[1].getMethodName();
    }

    private static int getCallerLineNumber(StackTraceElement[] stackElements) {
        // 堆栈第0个元素是本类的日志方法，第1个元素才是调用日志方法的位置
        return stackElements[1].getLineNumber();
    }


}
