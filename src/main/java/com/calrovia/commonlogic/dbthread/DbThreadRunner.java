/*
 * Runs database work on a single, lazily created background thread. getInstance builds the one
 * DbThreadRunner, whose constructor starts a HandlerThread and binds a DbThreadHandler to its
 * looper. post and postDelayed queue runnables there, and they run one at a time in order.
 */
package com.calrovia.commonlogic.dbthread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 该类作为数据库操作的线程
 * 
 */
public class DbThreadRunner {
	private static DbThreadRunner instance = null;
	private HandlerThread thread = null;
	private Handler handler = null;

	public static final DbThreadRunner getInstance() {
		if (instance == null) {
			synchronized (DbThreadRunner.class) {
				if (instance == null) {
					instance = new DbThreadRunner();
				}
			}

		}
		return instance;
	}

	private DbThreadRunner() {
		this.thread = new HandlerThread("DbRunnableThread");
		this.thread.start();
		this.handler = new DbThreadHandler(this, this.thread.getLooper());
	}

	public boolean post(Runnable r) {
		if (r == null) {
			return false;
		}

		return this.handler.post(r);
	}

	public boolean postDelayed(Runnable r, long delayMillis) {
		// A null runnable or a negative delay is rejected with false and never queued.
		if ((r == null) || (delayMillis < 0L)) { 
			return false;
		}
		return this.handler.postDelayed(r, delayMillis);
	}
}
