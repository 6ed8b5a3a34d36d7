/*
 * Appends one page of withdrawal records to WithdrawDepositRecordActivity's list and keeps the
 * last record's settlement time as the cursor for the next page. It then ends the load-more state;
 * a failure ends it with the error message.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.order.bean.CashRecord;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class CashRecordListCallback extends ListResponseCallback<CashRecord> {
    final WithdrawDepositRecordActivity activity;

    CashRecordListCallback(WithdrawDepositRecordActivity activity, Class dataType) {
        super(dataType);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<CashRecord> list) {
        activity.dismissLoading();
        // Fewer than 10 records marks the last page and turns off pull-to-load. A full page of 10
        // leaves it on, and an empty next page then shows the no-more-data text.
        if (list.size() < 10) {
            activity.listView.setPullLoadEnable(false);
        }
        activity.cashRecords.addAll(list);
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyView();
        if (list.size() > 0) {
            activity.lastTime = list.get(list.size() - 1).getSettlementTime().getTime();
            activity.listView.stopLoadMore(null, true);
        } else {
            activity.listView.stopLoadMore(activity.getString(R.string.followup_nomoredata), true);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.listView.stopLoadMore(message, false);
        activity.dismissLoading();
        activity.updateEmptyView();
    }
}
