/*
 * Runs Runnables on a fixed thread pool, routed through a dedicated looper thread. enqueue appends
 * a task to the list and messages the LooperThread's handler, and ThreadHandler then removes the
 * first task and submits it. The first enqueue waits until LooperThread has created the handler.
 */
package com.calrovia.module.image.selector.loader;

import android.os.Handler;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 任务队列
 */
public class ImageTaskQueue {
    private LinkedList<Runnable> tasks;
    Handler handler;
    ExecutorService executor;

    private int poolSize = 2;
    private Thread dispatcher;
    volatile Semaphore handlerReady = new Semaphore(0);

    public ImageTaskQueue(int size) {
        this.poolSize = size;
        initWorker();
    }

    private void initWorker() {
        dispatcher = new LooperThread(this);
        dispatcher.start();
        executor = Executors.newFixedThreadPool(poolSize);
        tasks = new LinkedList<>();
    }

    public synchronized void enqueue(Runnable task) {
        try {
            if (handler == null) {
                // The semaphore starts with 0 permits, and LooperThread releases one after
                // assigning handler.
                handlerReady.acquire();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Each added task sends exactly one message, and each message dequeues one task, so the
        // list has an entry whenever removeFirst runs.
        tasks.add(task);
        handler.sendEmptyMessage(0x110);
    }

    final synchronized Runnable dequeue() {
        return tasks.removeFirst();
    }
}
