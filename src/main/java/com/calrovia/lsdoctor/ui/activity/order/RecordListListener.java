/*
 * Links the record list's pull events to WithdrawDepositRecordActivity: load-more calls
 * activity.loadMore, while pull-to-refresh does nothing.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

class RecordListListener implements XListViewListener {
    final WithdrawDepositRecordActivity activity;

    RecordListListener(WithdrawDepositRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
