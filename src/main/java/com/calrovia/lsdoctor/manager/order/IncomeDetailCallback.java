/*
 * Wraps a caller's income detail callback. Before the caller is told, OrderManager caches the
 * result and tracks whether the total amount has changed since the last fetch.
 */
package com.calrovia.lsdoctor.manager.order;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.order.bean.IncomeDetail;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class IncomeDetailCallback extends ObjectResponseCallback<IncomeDetail> {
    final ObjectResponseCallback callback;

    IncomeDetailCallback(OrderManager orderManager, Class dataType, boolean isVerification, ObjectResponseCallback callback) {
        super(dataType);
        this.orderManager = orderManager;
        this.isVerification = isVerification;
        this.callback = callback;
    }

    final OrderManager orderManager;
    final boolean isVerification;

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
        LogHelper.logDefaultVerbose("getIncomeDetail  error code:" + errorCode + " errorMsg:" + errorMsg);
    }

    @Override
    public void onSuccess(IncomeDetail data) {
        if (data != null) {
            orderManager.mIncomeDetail = data;
            // Once set, the changed flag is not re-evaluated, and verification fetches never set
            // it. A saved value of -1 means no total was saved yet. Example: saved 100.0 and
            // fetched 120.0 sets the flag; fetched 100.0 leaves it unset.
            if (!orderManager.isChangeIncome() && !isVerification) {
                float totalAmount = orderManager.getLastTotalAmount();
                if (totalAmount != -1) {
                    if (data.getTotalAmount() != totalAmount) {
                        orderManager.setChangeIncome(true);
                    }
                }
            }
            // The total is saved for every non-null result, verification included, and the caller
            // is notified even when data is null.
            orderManager.saveLastTotalAmount(data.getTotalAmount());
        }
        callback.onSuccess(data);
    }
}
