/*
 * Runs cache actions one at a time, in the order they were queued, on a single background thread
 * that starts on demand and exits once the queue is empty.
 */
package com.dralafen;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {

    private WorkerThread worker = null;

    private List<CacheAction> queue = new ArrayList<CacheAction>();


    public void enqueue(CacheAction t) {
        synchronized (queue) {
            queue.add(t);
            startWorker();
        }
    }

    private void startWorker() {
        if (worker == null) {
            worker = new WorkerThread();
            worker.start();
        }
    }

    private class WorkerThread extends Thread {

        @Override
        public void run() {
            CacheAction t;
            while (true) {
                synchronized (queue) {
                    if (queue.size() > 0) {
                        t = queue.remove(0);
                    } else {
                        t = null;
                    }
                    // Clearing worker while holding the lock lets the next enqueue start a new
                    // thread instead of relying on one that is exiting.
                    if (t == null) {
                        worker = null;
                        return;
                    }
                }
                try {
                    t.execute();
                    // Pauses 50 ms between tasks.
                    Thread.sleep(50);
                } catch (Exception e) { }
            }
        }
    }
}
