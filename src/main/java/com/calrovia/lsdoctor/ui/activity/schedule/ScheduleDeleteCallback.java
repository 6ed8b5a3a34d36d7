/*
 * Handles the delete-schedule response. It reaches the screen through the
 * ScheduleItemActionListener that issued the request. On success it reloads the schedules; on
 * failure it shows the message.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

/**
 * 删除会话回调处理
 */
class ScheduleDeleteCallback extends SimpleResponseCallback {

    final ScheduleItemActionListener listener;

    ScheduleDeleteCallback(ScheduleItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        // Reloads the list so that the deleted item disappears.
        listener.activity.refreshSchedules(true);
    }

    @Override
    public void onFailure(int i, String s) {
        listener.activity.showToast(s);
    }
}
