/*
 * Receives one page of blood pressure records, merges it into the helper's cache, updates the
 * helper's paging state and then notifies the listener on the main thread. Success with data,
 * success without data and failure each post a separate task that carries this object. Those tasks
 * read helper, callback and startTime from these fields.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.manager.data.callback.ResultListener;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.Collections;
import java.util.List;

/**
 * Handles one page of blood-pressure records fetched back from startTime and reports the entry
 * cached under startTime.
 */
class BpRecordPageCallback extends ListResponseCallback<BpRecord> {
    final BPDataHelper helper;

    final ResultListener callback;

    final long startTime;

    BpRecordPageCallback(BPDataHelper helper, Class responseClass, ResultListener callback, long startTime) {
        super(responseClass);
        this.helper = helper;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void onListSuccess(List<BpRecord> records) {

        if (records != null && !records.isEmpty()) {
            // BpRecord orders newest first, so after sorting the last element is the oldest
            // reading, which is used below. The sort also reorders the caller's list in place.
            Collections.sort(records);
            this.helper.addDailyRecords(records);
            // A page shorter than defaultLoad means there is nothing older left; for example 12
            // records against a page size of 20 ends the paging.
            if (records.size() < this.helper.defaultLoad) {
                this.helper.loadEnd = true;
            }

            // After sorting, the last record sets one end of the loaded span, startTime the other.
            this.helper.markLoadFlag(records.get(records.size() - 1).getMeasurementDate().getTime(), this.startTime);

            if (this.callback != null) {
                this.helper.runOnMainThread(new BpListSuccessTask(this));
            }

        } else {
            // An empty or null page also ends paging, and the listener gets null rather than a
            // failure.
            this.helper.loadEnd = true;

            if (this.callback != null) {
                this.helper.runOnMainThread(new BpListEmptyTask(this));
            }

        }

    }

    /**
     * Neither loadEnd nor the load flag changes on failure, so the same page can be requested
     * again.
     */
    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.helper.runOnMainThread(new BpErrorTask(this, code, msg));
        }

    }
}
