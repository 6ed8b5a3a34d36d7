/*
 * Merges one page of synced blood sugar records into the helper's shared records list and advances
 * the helper's last sync time. An empty or short page sets loadEnd, so later paging can stop.
 * Success and failure reach the listener through tasks posted to the main thread.
 */
package com.calrovia.lsdoctor.manager.data.helper;

import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.Collections;
import java.util.List;

class BloodSugarSyncCallback extends ListResponseCallback<BloodSugarRecord> {

    final BloodSugarDataHelper helper;

    final SimpleResponseCallback callback;

    BloodSugarSyncCallback(BloodSugarDataHelper helper, Class dataClass, SimpleResponseCallback callback) {
        super(dataClass);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onListSuccess(List<BloodSugarRecord> data) {
        if (data == null || data.isEmpty()) {
            helper.loadEnd = true;
            helper.runOnMainThread(new BloodSugarEmptyTask(this));
        } else {
            // A page smaller than defaultLoad is treated as the last one. For example, with
            // defaultLoad 20 a page of 7 records ends paging, while a full page of 20 does not.
            if (data.size() < helper.defaultLoad) {
                helper.loadEnd = true;
            }
            Collections.sort(data);
            for (int i = 0; i < data.size(); i++) {
                BloodSugarRecord record = data.get(i);
                // The contains check, which relies on the record's equals, keeps an overlapping
                // page from adding the same record twice.
                if (!helper.records.contains(record)) {
                    helper.records.add(record);
                }
            }
            // Once the page is sorted, its last record's measurement time becomes the point the
            // next sync continues from.
            long lastSyncTime = data.get(data.size() - 1).getMeasurementDate().getTime();
            helper.setLastSyncTime(lastSyncTime);

            if (callback != null) {
                helper.runOnMainThread(new BloodSugarSuccessTask(this));
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (callback != null) {
            helper.runOnMainThread(new BloodSugarSyncErrorTask(this, code, message));
        }
    }

}
