/*
 * Handles the server reply to a follow-up delete. On success it shows the server message,
 * refreshes the schedule, deletes the local database row and removes the entry at the stored
 * position. It then posts FollowupRefreshEvent if the list became empty, redraws, and resets the
 * home count. On failure it only shows the error message.
 */
package com.calrovia.lsdoctor.ui.adapter.followup;

import com.calrovia.lsdoctor.event.followup.FollowupRefreshEvent;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.FollowupItem;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.database.helper.FollowupItemHelper;
import com.calrovia.lsdoctor.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class DeleteCallback extends SimpleResponseCallback {
    DeleteCallback(FollowupListAdapter adapter, FollowupItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    final FollowupListAdapter adapter;
    final FollowupItem item;
    final int position;
    @Override
    public void onSuccess(Object data) {
        ToastUtils.show(adapter.context, getMsg());
        adapter.refreshSchedule(item);
        FollowupItemHelper.getHelper().deleteData(item.getId());
        // The position was computed by getFlatPosition when the swipe menu was clicked.
        adapter.items.remove(position);
        if (adapter.items.size() == 0) {
            EventBus.getDefault().post(new FollowupRefreshEvent());
        }
        adapter.notifyDataSetChanged();
        FollowupManager.getManager().resetHomeCount();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(adapter.context, msg);
    }
}
