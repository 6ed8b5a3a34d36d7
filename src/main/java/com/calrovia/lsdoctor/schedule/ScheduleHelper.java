package com.calrovia.lsdoctor.schedule;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/** 任务调度工具类 */
public class ScheduleHelper {

    /** 在默认的后台调度器上调度一次性任务 */
    public static Disposable scheduleAsync(@NonNull Runnable task) {
        // Runs the task once on a worker from the scheduler returned by Schedulers.io().
        return scheduleOn(Schedulers.io(), task);
    }

    /** 在指定的线程池上调度一次性任务 */
    public static Disposable scheduleOn(@NonNull Scheduler scheduler, @NonNull Runnable task) {
        // Each call uses a worker that is released once the task ends; disposing the returned
        // Disposable cancels the task if it has not started yet.
        return scheduler.scheduleDirect(task);
    }

    /** 在主线程上调度一次性任务 */
    public static Disposable scheduleOnMainThread(@NonNull Runnable task) {
        return AndroidSchedulers.mainThread().createWorker().schedule(task);
    }

    /** 在主线程上延时调度一次性任务，延时不大于0时立即调度。 */
    public static Disposable scheduleOnMainThreadDelayed(@NonNull Runnable task, long delay) {
        if(delay <= 0){
            return  scheduleOnMainThread(task);
        }

        // The delay is in milliseconds.
        return AndroidSchedulers.mainThread().createWorker().schedule(task, delay, TimeUnit.MILLISECONDS);
    }
}
