/*
 * Consumer that refreshes the activity's list adapter when it receives true and ignores false.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import io.reactivex.functions.Consumer;

class BpRecordUpdateConsumer implements Consumer<Boolean> {

    final BpRecordActivity activity;

    BpRecordUpdateConsumer(BpRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean refresh) throws Exception {
        // A null Boolean would throw here when it is unboxed.
        if (refresh) {
            activity.dataAdapter.notifyDataSetChanged();
        }
    }
}
