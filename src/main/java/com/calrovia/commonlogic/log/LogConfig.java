/*
 * Settings the log writer reads: directory, file name and the file and console level thresholds.
 * LogWriter's thread copies dirPath and fileName when it is created, so calling setFileName
 * afterwards does not move that writer's output; the context is stored but never read here.
 */
package com.calrovia.commonlogic.log;

import android.content.Context;

/**
 * 日志配置信息
 * 
 */
public class LogConfig {

	private Context context = null;
	private String dirPath = null;
	private String fileName = null;
	private int fileLevel = 10;
	private int consoleLevel = 10;

	/**
	 * 配置信息
	 */
	public LogConfig(Context context, String dirPath, String fileName, int fileLevel, int consoleLevel) {
		this.context = context;
		this.dirPath = dirPath;
		this.fileName = fileName;
		this.fileLevel = fileLevel;
		this.consoleLevel = consoleLevel;
	}
	
	/**
	 * 日志文件目录
	 */
	public String getDirPath() {
		return this.dirPath;
	}
	
	/**
	 * 日志文件名称
	 */
	public String getFileName() {
		return this.fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * 日志级别
	 */
	public int getFileLevel() {
		return this.fileLevel;
	}
	public void setFileLevel(int level) {
		this.fileLevel = level;
	}
	
	
	/**
	 * 日志级别
	 */
	public int getConsoleLevel() {
		return this.consoleLevel;
	}
	public void setConsoleLevel(int level) {
		this.consoleLevel = level;
	}
}
