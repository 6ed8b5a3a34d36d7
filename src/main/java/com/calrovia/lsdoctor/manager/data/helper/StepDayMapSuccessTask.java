/*
 * Answers the listener with the helper's dailyMap entry keyed by CalendarUtils.getDayStart of the
 * requested dayTime, rather than by the raw dayTime.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.util.CalendarUtils;

class StepDayMapSuccessTask implements Runnable {
    final StepDayMapCallback parent;

    StepDayMapSuccessTask(StepDayMapCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onSuccess(this.parent.helper.dailyMap.get(CalendarUtils.getDayStart(this.parent.dayTime)));
    }
}
