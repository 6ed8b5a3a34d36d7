/*
 * Receives the blood sugar list request's response and hands a successful list to the owning
 * NewBloodSugarDataFragment, whose showRecords draws it. On failure it does nothing, so the chart
 * and header keep whatever they showed before.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart.fragment;

import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class BloodSugarRecordCallback extends ListResponseCallback<BloodSugarRecord> {

    final NewBloodSugarDataFragment fragment;

    BloodSugarRecordCallback(NewBloodSugarDataFragment fragment, Class mCls) {
        super(mCls);
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<BloodSugarRecord> list) {
        // Runs when the response arrives. showRecords relies on bindViews and initChart having
        // already run.
        fragment.showRecords(list);
    }

    @Override
    public void onFailure(int i, String s) {

    }
}
