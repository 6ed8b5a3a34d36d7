/*
 * Wraps the commonlogic logger. init builds and installs its file config, setLevel applies one
 * threshold to console and file, and the level methods forward messages with the tag prefixed by
 * the app id when one is set. The config kept from init decides isEnabled and where the upload
 * archive goes, so init should run before setUploadCallback. The log overloads write at error
 * level.
 */
package com.calrovia.util;

import android.content.Context;

import com.calrovia.commonlogic.log.LogConfig;
import com.calrovia.commonlogic.log.PendingLogFile;

import java.io.File;

/**
 * 应用日志入口：按级别输出到控制台与日志文件（由 commonlogic.log.Logger 写入）。
 * 级别：1 verbose，2 debug，3 info，4 warn，5 error；低于 setLevel 的级别不输出。
 */
public class Logger {
	private static LogConfig config;
	private static String appId;

	/** Starts writing the log file fileName in the app's log directory. */
	public static void init(Context context, String fileName) {
		LogConfig c = com.calrovia.commonlogic.log.Logger.createConfig(context);
		// createConfig may return null; then nothing is installed and isEnabled stays false.
		if (c != null) {
			c.setFileName(fileName);
			config = c;
			com.calrovia.commonlogic.log.Logger.setConfig(c);
		}
	}

	/** True once init has set up the log file. */
	public static boolean isEnabled() {
		return config != null;
	}

	/** Lowest level that is still written, to the console and to the file. */
	public static void setLevel(int level) {
		com.calrovia.commonlogic.log.Logger.setLevels(level, level);
	}

	/** The app id every tag is prefixed with. */
	public static void setAppId(String id) {
		appId = id;
	}

	/** Zips the log directory for upload; the callback gets the archive's path. */
	public static void setUploadCallback(PendingLogFile.UploadCallback callback) {
		// The archive sits beside the log directory, so a directory /x/logs gives /x/log.zip;
		// before a successful init the path is null.
		String path = config == null ? null : new File(config.getDirPath()).getParent() + "/log.zip";
		com.calrovia.commonlogic.log.Logger.handlePendingFile(new PendingLogFile(callback, path));
	}

	private static String tag(String tag) {
		// App id "a" turns tag "Net" into "a/Net"; with no id the tag is unchanged.
		return appId == null ? tag : appId + "/" + tag;
	}

	public static void verbose(String tag, String message) {
		com.calrovia.commonlogic.log.Logger.v(tag(tag), message);
	}

	public static void debug(String tag, String message) {
		com.calrovia.commonlogic.log.Logger.d(tag(tag), message);
	}

	public static void info(String tag, String message) {
		com.calrovia.commonlogic.log.Logger.i(tag(tag), message);
	}

	public static void warn(String tag, String message) {
		com.calrovia.commonlogic.log.Logger.w(tag(tag), message);
	}

	public static void error(String tag, String message) {
		com.calrovia.commonlogic.log.Logger.e(tag(tag), message);
	}

	public static void error(String tag, String message, Throwable t) {
		// The stack trace follows the message on a new line, inside one error entry.
		error(tag, message + "\n" + android.util.Log.getStackTraceString(t));
	}

	/** A caught failure, written at error level. */
	public static void log(String tag, String message) {
		error(tag, message);
	}

	public static void log(String tag, String message, Throwable t) {
		error(tag, message, t);
	}
}
