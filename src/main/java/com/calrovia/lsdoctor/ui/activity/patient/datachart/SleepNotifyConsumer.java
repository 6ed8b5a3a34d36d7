/*
 * Refreshes the sleep list adapter only when the load task emits true, which it does after the
 * record list was replaced.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import io.reactivex.functions.Consumer;

class SleepNotifyConsumer implements Consumer<Boolean> {

    final SleepRecordActivity activity;

    SleepNotifyConsumer(SleepRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
