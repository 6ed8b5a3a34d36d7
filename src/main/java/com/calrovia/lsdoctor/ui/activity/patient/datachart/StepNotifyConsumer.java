/*
 * Refreshes the walk activity's list adapter when the step load task emits true; a false value
 * leaves the list untouched.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import io.reactivex.functions.Consumer;

class StepNotifyConsumer implements Consumer<Boolean> {

    final WalkRecordActivityNew activity;

    StepNotifyConsumer(WalkRecordActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
