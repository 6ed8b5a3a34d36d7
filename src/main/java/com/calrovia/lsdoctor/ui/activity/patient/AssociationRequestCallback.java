/*
 * Applies one page of association requests to LinkRequestActivity. After a refresh the new page
 * replaces the list; for a load-more it is appended. The refresh widget is stopped on success and
 * on failure alike.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.manager.patient.bean.AssociationRequest;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class AssociationRequestCallback extends ListResponseCallback<AssociationRequest> {

    final LinkRequestActivity activity;

    // 是否是加载更多
    final boolean loadMore;

    AssociationRequestCallback(LinkRequestActivity activity, Class dataClass, boolean loadMore) {
        super(dataClass);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onListSuccess(List<AssociationRequest> dataList) {
        // 如果是刷新，先要清空原列表数据
        if (activity.isRefresh) {
            // isRefresh is cleared right after this check, so only the first successful page after
            // a refresh wipes the old rows.
            activity.requestList.clear();
        }

        // 重置刷新标识
        activity.isRefresh = false;

        // 更新加载更多界面显示
        if (dataList.size() < 20) {
            // A page shorter than 20 is treated as the last one. For example, 12 items sets
            // noMoreData and 20 items leaves it unchanged. This callback only ever sets the flag
            // to true.
            activity.noMoreData = true;
        }

        // 更新本地列表数据
        activity.requestList.addAll(dataList);
        // The view is redrawn only after the list has been updated.
        activity.updateListView();// 刷新界面

        // 停止刷新控件
        LinkRequestActivity.stopRefresh(activity, loadMore);
    }

    @Override
    public void onFailure(int code, String msg) {
        // 数据加载失败
        activity.showToast(msg);
        // 停止刷新控件
        LinkRequestActivity.stopRefresh(activity, loadMore);
    }
}
