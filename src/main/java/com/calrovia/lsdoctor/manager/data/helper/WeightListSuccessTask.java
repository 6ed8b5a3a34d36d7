/*
 * After a weight page is cached, gives the listener the helper's dailyMap entry stored under the
 * parent's startTime.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class WeightListSuccessTask implements Runnable {
    final WeightListCallback parent;


    WeightListSuccessTask(WeightListCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onSuccess(this.parent.helper.dailyMap.get(this.parent.startTime));
    }
}
