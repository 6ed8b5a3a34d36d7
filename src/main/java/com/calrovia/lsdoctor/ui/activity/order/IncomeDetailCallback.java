/*
 * Passes a non-null income summary to DoctorIncomeActivity.showIncomeDetail; a null result and any
 * failure are ignored, so the screen keeps what it already shows.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import com.calrovia.lsdoctor.manager.order.bean.IncomeDetail;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class IncomeDetailCallback extends ObjectResponseCallback<IncomeDetail> {
    final DoctorIncomeActivity activity;

    IncomeDetailCallback(DoctorIncomeActivity activity, Class dataType) {
        super(dataType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(IncomeDetail detail) {
        if (detail != null) {
            activity.showIncomeDetail(detail);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
    }
}
