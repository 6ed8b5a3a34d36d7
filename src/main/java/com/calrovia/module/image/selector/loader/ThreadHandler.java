/*
 * Handler on the looper thread that takes one queued task per message and passes it to the queue's
 * executor.
 */
package com.calrovia.module.image.selector.loader;

import android.os.Handler;
import android.os.Message;

/**
 * 在循环线程上把排队的任务交给线程池执行
 */
class ThreadHandler extends Handler {
    final LooperThread thread;

    ThreadHandler(LooperThread thread) {
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        thread.queue.executor.execute(thread.queue.dequeue());
    }
}
