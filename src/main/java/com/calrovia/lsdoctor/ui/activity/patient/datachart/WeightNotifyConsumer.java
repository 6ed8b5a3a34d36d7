/*
 * Refreshes the weight activity's list adapter when a true signal arrives; false leaves the list
 * as it is.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import io.reactivex.functions.Consumer;

class WeightNotifyConsumer implements Consumer<Boolean> {

    final WeightRecordActivity activity;

    WeightNotifyConsumer(WeightRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
