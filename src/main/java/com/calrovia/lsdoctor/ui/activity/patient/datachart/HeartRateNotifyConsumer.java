/*
 * Refreshes the heart rate list adapter whenever a load signal arrives; unlike the sleep and step
 * consumers it ignores the value, so false refreshes as well.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import io.reactivex.functions.Consumer;

class HeartRateNotifyConsumer implements Consumer<Boolean> {

    final HeartRateRecordActivity activity;

    HeartRateNotifyConsumer(HeartRateRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        activity.adapter.notifyDataSetChanged();
    }
}
