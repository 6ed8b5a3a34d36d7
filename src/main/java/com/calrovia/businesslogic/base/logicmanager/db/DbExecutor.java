/*
 * Lazily creates one process-wide pair of background looper threads, one for database writes and
 * one for reads, and posts runnables to them, optionally after a delay. Each queue runs its own
 * tasks serially in order, but the two queues run independently.
 */
package com.calrovia.businesslogic.base.logicmanager.db;

import android.os.Handler;
import android.os.HandlerThread;

public class DbExecutor {
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * instance.
     */
    private static volatile DbExecutor instance;

    public static DbExecutor getInstance() {
        if (instance == null) {
            synchronized (DbExecutor.class) {
                if (instance == null) {
                    instance = new DbExecutor();
                }
            }
        }
        return instance;
    }

    private Handler writeHandler;

    private Handler readHandler;

    private DbExecutor() {
        initWriteThread();
        initReadThread();
    }

    private void initWriteThread() {
        HandlerThread thread = new HandlerThread("db_write_thread");
        // The thread must be started before getLooper, which blocks until the looper exists.
        thread.start();
        writeHandler = new Handler(thread.getLooper());
    }

    private void initReadThread() {
        HandlerThread thread = new HandlerThread("db_read_thread");
        thread.start();
        readHandler = new Handler(thread.getLooper());
    }

    public void postWriteTask(Runnable runnable) {
        if (runnable != null) {
            writeHandler.post(runnable);
        }
    }

    /**
     * The delay is in milliseconds from now, and a null runnable is ignored rather than failing.
     */
    public void postWriteTaskDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            writeHandler.postDelayed(runnable, delayMillis);
        }
    }

    public void postReadTask(Runnable runnable) {
        if (runnable != null) {
            readHandler.post(runnable);
        }
    }

    public void postReadTaskDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            readHandler.postDelayed(runnable, delayMillis);
        }
    }
}
