package com.calrovia.commonlogic.dbthread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 数据库线程的Handler，忽略消息处理中的异常
 * 
 */
class DbThreadHandler extends Handler {
	final DbThreadRunner owner;

	DbThreadHandler(DbThreadRunner owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		// An exception thrown while handling a message is dropped, so the database thread keeps
		// running for later work.
		try {
			super.handleMessage(message);
		} catch (Exception e) {
		}
	}

	@Override
	public void dispatchMessage(Message message) {
		// Posted runnables do not pass through handleMessage, so their exceptions are dropped here.
		try {
			super.dispatchMessage(message);
		} catch (Exception e) {
		}
	}
}
