/*
 * One queued log line: level, tag, message and creation time. The timestamp is taken in the
 * constructor, so time spent waiting in LogWriter's queue does not shift it.
 */
package com.calrovia.commonlogic.log;

/**
 * 日志条目
 * 
 */
public class LogEntry {
	
	private String tag = null;
	private String message = null;
	private long timestamp = 0L;
	private int level = 10;
	
	/**
	 * 初始化
	 */
	public LogEntry(int level, String tag, String message) {
		this.level = level;
		this.tag = tag;
		this.message = message;
		this.timestamp = System.currentTimeMillis();
	}
	
	/**
	 * 获取日志级别的名称
	 */
	public String getLevelName() {
		String levelName;
		
		// Codes 1 to 5 map to verbose through error; 10 and any other value give "none".
		switch (this.level) {
			case 10:
				levelName = "none";
				break;
			case 1:
				levelName = "verbose";
				break;
			case 2:
				levelName = "debug";
				break;
			case 3:
				levelName = "info";
				break;
			case 4:
				levelName = "warning";
				break;
			case 5:
				levelName = "error";
				break;
			default:
				levelName = "none";
				break;
		}
		
		return levelName;
	}
	
	public String getTag() {
		return this.tag;
	}
	
	public String getMessage() {
		return this.message;
	}
	
	public long getTimestamp() {
		return this.timestamp;
	}
}
