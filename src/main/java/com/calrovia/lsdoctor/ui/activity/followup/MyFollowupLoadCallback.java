/*
 * Handles one page of follow-up items for MyFollowupActivity. The rows live in the shared
 * FollowupManager.myFollowups rather than in the activity. A refresh (pageType 0) clears that
 * shared list, and later pages append to it. Each non-empty page reruns initListData over the
 * whole list and then resetHomeCount. updateListState and notifyDataSetChanged run after every
 * success, empty or not. On failure the message goes to the matching footer, and a loading dialog
 * from a reload is dismissed.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class MyFollowupLoadCallback extends ListResponseCallback<FollowupItem> {
    final MyFollowupActivity activity;
    final boolean reload;
    final int pageType;

    MyFollowupLoadCallback(MyFollowupActivity context, Class clz, boolean reload, int pageType) {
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
        if (modelList.size() > 0) {
            if (pageType == 0) {
                activity.listView.stopRefresh(activity.getString(R.string.followup_loadok), true);
                // Clearing happens only once rows arrive or an empty refresh succeeds, so a failed
                // refresh keeps the old rows.
                FollowupManager.getManager().myFollowups.clear();
            } else {
                activity.listView.stopLoadMore(activity.getString(R.string.followup_loadok), true);
            }
            // For example, 7 items set noMoreData, while 20 items leave it as it was.
            if (modelList.size() < 20) {
                activity.noMoreData = true;
                LogHelper.logDefaultInfo("setPullLoadEnable false");
            }
            FollowupManager.getManager().myFollowups.addAll(modelList);
            // initListData gets the whole merged list, not just the new page, and resetHomeCount
            // follows once the list is complete.
            FollowupManager.getManager().initListData(FollowupManager.getManager().myFollowups);
            FollowupManager.getManager().resetHomeCount();
        } else {
            if (pageType == 0) {
                activity.listView.stopRefresh(
                        activity.getString(R.string.followup_nodata), true);
                FollowupManager.getManager().myFollowups.clear();
            } else
                activity.listView.stopLoadMore(activity.getString(R.string.followup_nomoredata), true);
        }

        // Unlike the history callback, the list state is updated on empty pages too.
        activity.updateListState();

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String message) {
        // The footer is stopped before the loading dialog is dismissed, the reverse of the success
        // path.
        if (pageType == 0) {
            activity.listView.stopRefresh(message, true);
        } else {
            activity.listView.stopLoadMore(message, true);
        }
        if (reload) {
            activity.dismissLoading();
        }
    }
}
