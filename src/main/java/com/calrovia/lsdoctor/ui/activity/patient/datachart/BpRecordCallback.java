/*
 * Handles a blood pressure request. Both outcomes end the list's load-more state, and success also
 * redraws the chart.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import com.calrovia.lsdoctor.manager.data.MeasureDataManager;
import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.List;

class BpRecordCallback extends SimpleResponseCallback {

    final BpRecordActivity activity;

    BpRecordCallback(BpRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.updateListState("", true);
        activity.updateBpChart();
        // Stored BP records are shown only on the first successful load. isFirstLoad is cleared
        // only on success, so after a failure the next success still shows them.
        if (activity.isFirstLoad) {
            List<BpRecord> records = MeasureDataManager.getManager().getBPRecords();
            activity.showRecordList(records);
        }
        activity.isFirstLoad = false;
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.updateListState(msg, false);
    }
}
