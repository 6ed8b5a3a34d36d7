/*
 * Writes log entries to a file on one background thread and, on request, zips the log directory
 * for upload. add queues an entry and setPendingFile records a zip request; both notify the lock
 * that the thread waits on when idle. The thread appends to fileName plus "ing" and, once that
 * file reaches 1 MiB (1048576 bytes), renames it to fileName, replacing any earlier finished file.
 * A pending zip request is handled before the next entry is written.
 */
package com.calrovia.commonlogic.log;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 日志条目写入器
 * 
 */
public class LogWriter {
	
	// 等待写入的条目队列
	private ArrayList<LogEntry> pendingEntries = new ArrayList<LogEntry>();
	
	// 等待上传的文件
	private volatile PendingLogFile pendingFile = null;
	
	// 运行状态
	private boolean running = true;
	
	// 写入等待锁
	private final Object lock = new Object();
	
	// 配置信息
	private LogConfig config = null;
	
	// 写入线程
	private volatile LogWriteThread thread = null;
	
	/**
	 * 初始化并启动写入线程
	 */
	public LogWriter(LogConfig config) {
		this.config = config;
		this.ensureThreadStarted();
	}
	
	/**
	 * 添加日志条目
	 */
	public void add(LogEntry entry) {
		if (entry == null) {
			return;
		}
		
		// The list is guarded by its own monitor; lock only wakes the writer thread.
		synchronized (this.pendingEntries) {
			this.pendingEntries.add(entry);
		}
		
		synchronized (this.lock) {
			this.lock.notify();
		}
	}
	
	/**
	 * 设置上传文件句柄
	 */
	public void setPendingFile(PendingLogFile file) {
		// One zip request at a time: another is ignored until the thread clears pendingFile after
		// finishing the first, and the ignored request's callback is never called.
		if (this.pendingFile != null || file == null) {
			return;
		}
		
		this.pendingFile = file;
		
		synchronized (this.lock) {
			this.lock.notify();
		}
	}
	
	/**
	 * 确保运行线程已启动
	 * 
	 */
	private void ensureThreadStarted() {
		if (this.thread != null) {
			return;
		}
		
		this.thread = new LogWriteThread();
		this.thread.start();
	}
	
	/**
	 * 写入线程
	 * 
	 */
	private class LogWriteThread extends Thread {
		
		private String dirPath = null;
		private String fileName = null;
		private String tempFileName = null;
		private FileWriter writer = null;
		private int counter = 1;
		
		/**
		 * 初始化
		 * 
		 */
		public LogWriteThread() {
			if (LogWriter.this.config != null) {
				this.dirPath = LogWriter.this.config.getDirPath();
				this.fileName = LogWriter.this.config.getFileName();
			}
			
			if (!TextUtils.isEmpty(this.fileName)) {
				// For fileName "lsys_android" the growing file is "lsys_androiding"; a null or
				// empty name leaves tempFileName null, and run then ends without writing.
				this.tempFileName = this.fileName + "ing";
			}
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Thread#run()
		 */
		@Override
		public void run() {
			try {
				if (this.dirPath != null && this.tempFileName != null) {
					while (LogWriter.this.running) {
						if (LogWriter.this.pendingFile != null) {
							// The writer is closed before zipping so every buffered line is in the
							// file that goes into the archive.
							this.closeWriter();
							this.uploadPendingFile();
							LogWriter.this.pendingFile = null;
						}
						
						LogEntry entry = null;
						synchronized (LogWriter.this.pendingEntries) {
							if (LogWriter.this.pendingEntries.size() > 0) {
								entry = LogWriter.this.pendingEntries.remove(0);
							}
						}
						
						// When idle, closing the writer flushes what was written before the thread
						// sleeps until add or setPendingFile notifies.
						if (entry == null && LogWriter.this.pendingFile == null) {
							this.closeWriter();
							
							synchronized (LogWriter.this.lock) {
								LogWriter.this.lock.wait();
							}
						}
						
						if (entry != null) {
							this.rotateIfNeeded();
							this.openWriter();
							this.writeEntry(entry);
						}
					}
				}
			}
			catch (Throwable e) {
				// Any error ends the thread: queued entries and a pending zip request are dropped
				// without calling its callback, and thread is set to null.
				e.printStackTrace();
				synchronized (LogWriter.this.pendingEntries) {
					LogWriter.this.pendingEntries.clear();
				}
				LogWriter.this.pendingFile = null;
				LogWriter.this.thread = null;
			}
		}
		
		/**
		 * 写入条目
		 */
		private void writeEntry(LogEntry entry) {
			if (entry == null || this.writer == null) {
				return;
			}
			
			try {
				StringBuffer line = new StringBuffer();
				Date date = new Date(entry.getTimestamp());
				// Each line holds the timestamp, level name, tag and message, separated by two
				// spaces.
				line.append(
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(date))
					.append("  ")
					.append(entry.getLevelName())
					.append("  ")
					.append(entry.getTag())
					.append("  ")
					.append(entry.getMessage())
					.append("\n");
				this.writer.write(line.toString());
			}
			catch (Exception e) {
				// 写入失败
			}
		}
		
		/**
		 * 日志满时切换
		 */
		private boolean rotateIfNeeded() {
			// The size is checked only every hundredth call: counter starts at 1, reaches 100 on
			// the 100th call, is reset to 0 and then incremented to 1, so the next check comes 100
			// calls later. After a rotation it returns before incrementing, leaving 0, so the next
			// call checks again.
			if ((this.counter % 100) == 0) {
				this.counter = 0;
				long length = LogFiles.fileSize(this.dirPath, this.tempFileName);
				if (length >= (1024l * 1024l)) {
					this.closeWriter();
					return LogFiles.renameFile(this.dirPath, this.tempFileName, this.fileName);
				}
			}
			this.counter++;
			
			return false;
		}
		
		/**
		 * 打开写入句柄
		 */
		private void openWriter() {
			if (this.dirPath == null || this.tempFileName == null) {
				return;
			}
			
			if (this.writer != null) {
				return;
			}
			
			try {
				File dir = new File(this.dirPath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				
				File file = new File(dir, this.tempFileName);
				if (!file.exists()) {
					file.createNewFile();
				}
				// Append mode keeps earlier lines when the file is reopened after an idle close;
				// if opening fails, writer stays null and writeEntry drops the entry.
				this.writer = new FileWriter(file, true);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * 关闭写入句柄
		 * 
		 */
		private void closeWriter() {
			if (this.writer == null) {
				return;
			}
			
			try {
				this.writer.close();
			}
			catch (Exception e) {
				// 关闭失败
			}
			this.writer = null;
		}
		
		/**
		 * 压缩日志目录到等待文件并回调结果
		 * 
		 */
		private void uploadPendingFile() {
			if (LogWriter.this.pendingFile == null) {
				return;
			}
			
			PendingLogFile.UploadCallback callback = LogWriter.this.pendingFile.getCallback();
			
			try {
				File zipFile = new File(LogWriter.this.pendingFile.getPath());
				// This only marks the archive for deletion when the JVM exits; the callback still
				// receives its path.
				zipFile.deleteOnExit();
				boolean zipped = LogFiles.zipDirectory(this.dirPath, LogWriter.this.pendingFile.getPath());
				if (callback != null) {
					callback.onResult(zipped, LogWriter.this.pendingFile.getPath());
				}
				return;
			}
			catch (Exception e) {
				// 压缩文件失败
				e.printStackTrace();
			}
			
			if (callback != null) {
				callback.onResult(false, LogWriter.this.pendingFile.getPath());
			}
		}
	}
}
