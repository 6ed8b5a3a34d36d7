/*
 * Answers the listener with the dailyMap entry whose key getLoadTime computes from the parent's
 * type and dayTime.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class WeightDayMapSuccessTask implements Runnable {
    final WeightDayMapCallback parent;

    WeightDayMapSuccessTask(WeightDayMapCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onSuccess(this.parent.helper.dailyMap.get(this.parent.helper.getLoadTime(this.parent.type, this.parent.dayTime)));
    }
}
