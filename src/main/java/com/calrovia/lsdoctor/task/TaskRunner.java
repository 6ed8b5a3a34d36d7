/*
 * Hands a Runnable to a scheduler to run once with no delay. Disposing the returned Disposable
 * cancels the work if it has not run yet.
 */
package com.calrovia.lsdoctor.task;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Runs a piece of work once on the given RxJava scheduler (for example computation for chart data).
 */
public class TaskRunner {

    public static Disposable scheduleOn(Scheduler scheduler, Runnable task) {
        return scheduler.scheduleDirect(task);
    }
}
