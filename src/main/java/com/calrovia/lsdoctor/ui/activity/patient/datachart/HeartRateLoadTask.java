/*
 * Background job that makes the heart rate activity reload its records and then emits true, so the
 * notify consumer refreshes the list.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

class HeartRateLoadTask implements Runnable {

    final HeartRateRecordActivity activity;

    HeartRateLoadTask(HeartRateRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any failure, including one thrown by the emitter, is swallowed, so nothing is emitted
        // and the list keeps its old contents.
        try {
            activity.loadRecords();
            activity.emitter.onNext(true);
        } catch (Throwable ignored) {
        }
    }
}
