/*
 * Handles a page of system messages. Page 0 replaces the manager's list and higher pages append to
 * it, both through SysMsgManager.parseData. It closes the refresh or load-more indicator and sets
 * activity.noMoreData when the reported total is below 20. It also refreshes the empty view and
 * adapter. On failure it closes the indicator for its page and shows the error text.
 */
package com.calrovia.lsdoctor.ui.activity.systemmsg;

import com.calrovia.lsdoctor.manager.sysmsg.SysMsgManager;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsgData;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

/**
 * 消息列表获取回调
 */
class SysMsgListCallback extends ObjectResponseCallback<SysMsgData> {

    final SystemMsgActivity activity;

    final boolean showLoading;
    final int page;

    SysMsgListCallback(SystemMsgActivity activity, Class<SysMsgData> dataClass, boolean showLoading, int page) {
        super(dataClass);
        this.activity = activity;
        this.showLoading = showLoading;
        this.page = page;
    }

    @Override
    public void onSuccess(SysMsgData data) {
        // dismissLoadingOnUiThread is called only when the request was started with showLoading, matching the
        // state set at request time.
        if (showLoading) {
            activity.dismissLoadingOnUiThread();
        }
        // This runs on every success, so a load-more reply also stops the refresh indicator, and
        // page 0 calls stopRefresh twice.
        activity.loadingView.stopRefresh("", true);
        if (data != null) {
            SysMsgManager manager = SysMsgManager.getManager();
            if (page == 0) { // 刷新
                activity.loadingView.stopRefresh("", true);
                // The list is cleared only after a non-null reply, so a null reply on refresh
                // keeps the old messages.
                manager.msgList.clear();
            } else { // 加载更多
                activity.loadingView.stopLoadMore("", true);
            }
            if (data.getTotal() > 0) {
                // Example: a total of 12 sets noMoreData, while 20 or more leaves it as it was. It
                // is never set back to false here.
                if (data.getTotal() < 20) {
                    activity.noMoreData = true;
                }
                manager.msgList.addAll(SysMsgManager.getManager().parseData(data));
            }
        }
        // These run even when data is null, so the empty view and list always reflect the current
        // contents.
        activity.updateEmptyView();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String strMsg) {
        if (showLoading) {
            activity.dismissLoadingOnUiThread();
        }
        activity.showToast(strMsg);
        // Unlike success, failure stops only the indicator that matches its own page.
        if (page == 0) {
            activity.loadingView.stopRefresh("", true);
        } else {
            activity.loadingView.stopLoadMore("", true);
        }
    }

}
