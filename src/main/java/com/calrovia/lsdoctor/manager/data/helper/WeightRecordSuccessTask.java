/*
 * Ends a weight page load with a null success. The code and message were already set on the
 * callback by the parent.
 */
package com.calrovia.lsdoctor.manager.data.helper;

class WeightRecordSuccessTask implements Runnable {
    final WeightRecordCallback parent;

    WeightRecordSuccessTask(WeightRecordCallback parent) {
        super();
        this.parent = parent;
    }


    @Override
    public void run() {
        this.parent.callback.onSuccess(null);
    }
}
