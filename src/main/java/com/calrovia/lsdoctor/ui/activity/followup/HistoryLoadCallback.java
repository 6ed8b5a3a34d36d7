/*
 * Handles one page of follow-up items for HistoryActivity. A pageType of 0 is a refresh that
 * clears followupList before filling it. Any other value appends a further page. A page with fewer
 * than 20 items sets noMoreData. The merged list goes through FollowupManager.initListData before
 * updateListState. On failure the message is shown in the refresh or load-more footer. When reload
 * is true, the loading dialog is dismissed on both outcomes.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class HistoryLoadCallback extends ListResponseCallback<FollowupItem> {
    final HistoryActivity activity;
    final boolean reload;
    final int pageType;

    HistoryLoadCallback(HistoryActivity context, Class clz, boolean reload, int pageType) {
        super(clz);
        this.activity = context;
        this.reload = reload;
        this.pageType = pageType;
    }

    @Override
    public void onListSuccess(List<FollowupItem> modelList) {
        if (reload) {
            activity.dismissLoading();
        }
        // An empty refresh still clears followupList, while an empty load-more leaves it unchanged
        // and shows the no-more-data text.
        if (modelList.size() > 0) {
            if (pageType == 0) {
                activity.listView.stopRefresh(activity.getString(R.string.followup_loadok), true);
                activity.followupList.clear();
            } else {
                activity.listView.stopLoadMore(activity.getString(R.string.followup_loadok), true);
            }
            // For example, a page of 12 items sets noMoreData, while a full page of 20 leaves it
            // as it was.
            if (modelList.size() < 20)
                activity.noMoreData = true;
            activity.followupList.addAll(modelList);
            FollowupManager.getManager().initListData(activity.followupList);
            activity.updateListState();
        } else {
            if (pageType == 0) {
                activity.listView.stopRefresh(
                        activity.getString(R.string.followup_nodata), true);
                activity.followupList.clear();
            } else {
                activity.listView.stopLoadMore(
                        activity.getString(R.string.followup_nomoredata), true);
            }
        }

        // The adapter is notified on every success path, including empty pages.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String message) {
        if (reload) {
            activity.dismissLoading();
        }
        if (pageType == 0) {
            activity.listView.stopRefresh(message, true);
        } else {
            activity.listView.stopLoadMore(message, true);
        }
    }
}
