/*
 * Process-wide one-second ticker. The first getInstance call starts a background HandlerThread and
 * posts TimerTickRunnable, which bumps elapsedSeconds, calls each listener and reposts itself.
 * CountdownCallback reads the count to date the countdowns it saves.
 */
package com.calrovia.lsdoctor.manager.timer;

import android.os.Handler;
import android.os.HandlerThread;

import com.calrovia.lsdoctor.manager.push.PushManager;
import com.calrovia.lsdoctor.manager.timer.countdown.ChatCountdownTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimerManager {

    private static volatile TimerManager instance = null;

    long elapsedSeconds = 0;

    boolean running = false;

    List<TimerListener> listeners;

    private HandlerThread thread;
    private Runnable tickRunnable = new TimerTickRunnable(this);

    Handler handler;

    private TimerManager() {
        elapsedSeconds = 0;
        running = true;
        listeners = new CopyOnWriteArrayList<TimerListener>();

        thread = new HandlerThread("TimerManager");
        thread.start();
        handler = new Handler(thread.getLooper());
        // Posted with no delay, so the first tick runs at once and elapsedSeconds is already 1
        // just after creation.
        handler.post(tickRunnable);

    }

    public static TimerManager getInstance() {
        if (instance == null) {
            // Double-checked lock on the PushManager class object, the same monitor CountdownStore
            // locks on.
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    /**
     * The list is a copy-on-write list read by the timer thread; adding or removing while a tick
     * iterates does not disturb that iteration.
     */
    public void addListener(ChatCountdownTask listener) {
        if (listeners != null && listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * stop() comes first, so a tick already iterating the old snapshot finds counting false and
     * does nothing for this task.
     */
    public void removeListener(ChatCountdownTask listener) {
        if (listeners != null && listener != null) {

            listener.stop();

            listeners.remove(listener);
        }
    }

    /**
     * 获取计时器启动后经过的秒数
     */
    public long getElapsedSeconds() {
        return elapsedSeconds;
    }
}
