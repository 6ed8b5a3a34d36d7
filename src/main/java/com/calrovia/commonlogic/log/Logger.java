/*
 * Static front for logging: each level method writes to the Android console when its level is at
 * or above consoleLevel, and queues a LogEntry to the LogWriter when it is at or above fileLevel.
 * With both thresholds at their default of 10, nothing is emitted until setConfig or setLevels
 * lowers them; file output also needs the writer that setConfig creates. handlePendingFile passes
 * a zip request to that writer.
 */
package com.calrovia.commonlogic.log;

import android.content.Context;
import android.util.Log;

/**
 * 日志记录助手，支持输出到文件与输出到控制台
 * 
 */
public class Logger {
	
	// 配置信息
	private static LogConfig config = null;
	
	// 日志级别阈值，级别大于等于阈值时才输出
	private static int fileLevel = 10;
	private static int consoleLevel = 10;
	
	// 写入器
	private static LogWriter writer = null;
	
	/**
	 * 创建日志记录器配置
	 */
	public static LogConfig createConfig(Context context) {
		if (context == null) {
			return null;
		}
		
		// If getExternalFilesDir returns null, the concatenation gives the path "null/log/".
		String dirPath = context.getExternalFilesDir(null) + "/log/";
		// File level 10 turns file output off and console level 5 shows errors only; for example,
		// e() at level 5 prints (5 >= 5) but is not queued (5 >= 10 fails).
		LogConfig config = new LogConfig(context, dirPath, "lsys_android", 10, 5);
		return config;
	}
	
	/**
	 * 初始化日志处理句柄，创建日志写入器
	 */
	public static void setConfig(LogConfig config) {
		Logger.config = config;
		if (Logger.config != null) {
			Logger.fileLevel = Logger.config.getFileLevel();
			Logger.consoleLevel = Logger.config.getConsoleLevel();
			
			// Each call starts a new LogWriter and its thread; the previous writer is only dropped
			// from this field.
			Logger.writer = new LogWriter(Logger.config);
		}
	}

	/**
	 * 设置日志级别
	 */
	public static void setLevels(int fileLevel, int consoleLevel) {
		// Thresholds change at once without replacing the writer; lowering fileLevel still writes
		// nothing while no writer exists.
		Logger.fileLevel = fileLevel;
		Logger.consoleLevel = consoleLevel;
		
		if (Logger.config != null) {
			Logger.config.setFileLevel(fileLevel);
			Logger.config.setConsoleLevel(consoleLevel);
		}
	}
	
	/**
	 * 输出verbose级别的日志
	 */
	public static int v(String tag, String message) {
		// Returns Log.v's result, or 0 when console output is suppressed.
		int res = 0;
		// consoleLevel controls output to Android Log, and fileLevel controls queuing to the log
		// file.
		if (1 >= Logger.consoleLevel) {
			res = Log.v(tag, message);
		}
		
		if (1 >= Logger.fileLevel) {
			Logger.enqueue(1, tag, message);
		}
		
		return res;
	}
	
	/**
	 * 输出debug级别的日志
	 */
	public static int d(String tag, String message) {
		int res = 0;
		if (2 >= Logger.consoleLevel) {
			res = Log.d(tag, message);
		}
		
		if (2 >= Logger.fileLevel) {
			Logger.enqueue(2, tag, message);
		}
		
		return res;
	}
	
	/**
	 * 输出info级别的日志
	 */
	public static int i(String tag, String message) {
		int res = 0;
		if (3 >= Logger.consoleLevel) {
			res = Log.i(tag, message);
		}
		
		if (3 >= Logger.fileLevel) {
			Logger.enqueue(3, tag, message);
		}
		
		return res;
	}
	
	/**
	 * 输出warning级别的日志
	 */
	public static int w(String tag, String message) {
		int res = 0;
		if (4 >= Logger.consoleLevel) {
			res = Log.w(tag, message);
		}

		if (4 >= Logger.fileLevel) {
			Logger.enqueue(4, tag, message);
		}
		
		return res;
	}
	
	/**
	 * 输出error级别的日志
	 */
	public static int e(String tag, String message) {
		int res = 0;
		if (5 >= Logger.consoleLevel) {
			res = Log.e(tag, message);
		}
		
		if (5 >= Logger.fileLevel) {
			Logger.enqueue(5, tag, message);
		}
		
		return res;
	}
	
	
	
	/**
	 * 处理上传文件
	 */
	public static void handlePendingFile(PendingLogFile file) {
		if (file == null || file.getCallback() == null) {
			return;
		}
		
		if (Logger.writer != null) {
			Logger.writer.setPendingFile(file);
		}
		else {
			// With no writer, the callback is answered at once with failure and a null path.
			file.getCallback().onResult(false, null);
		}
	}
	
	/**
	 * 添加日志到队列列表中
	 */
	private static void enqueue(int level, String tag, String message) {
		if (Logger.writer == null) {
			return;
		}
		
		LogEntry entry = new LogEntry(level, tag, message);
		Logger.writer.add(entry);
	}
}
