/*
 * Background thread that prepares a looper, publishes a ThreadHandler on the queue, signals
 * through the semaphore that it is ready, then loops.
 */
package com.calrovia.module.image.selector.loader;

import android.os.Looper;

/**
 * 循环线程
 */
class LooperThread extends Thread {
    final ImageTaskQueue queue;

    LooperThread(ImageTaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        Looper.prepare();

        queue.handler = new ThreadHandler(this);
        queue.handlerReady.release();

        Looper.loop();
    }
}
