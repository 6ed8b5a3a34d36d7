/*
 * Handles swipe-list item actions on the schedule screen. A delete removes the item's schedule by
 * id, and ScheduleDeleteCallback then refreshes the list. A content tap opens
 * ScheduleCreateActivity in edit mode (MODE 2) with the item serialized as JSON, under request
 * code 2.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.content.Intent;

import com.calrovia.lsdoctor.manager.schedule.ScheduleManager;
import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.calrovia.lsdoctor.network.util.JsonUtils;
import com.calrovia.lsdoctor.ui.adapter.calendar.ScheduleDetailAdapter.ScheduleItemListener;

/**
 * 单条会话列表项操作事件处理
 */
class ScheduleItemActionListener implements ScheduleItemListener {

    final ScheduleActivity activity;

    ScheduleItemActionListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(int position) {
        // The position comes from the adapter, so it must match the adapter's current items.
        ScheduleDetailBean bean = (ScheduleDetailBean) activity.adapter.getItem(position);
        ScheduleManager.getManager().deleteSchedule(activity, bean.id,
                new ScheduleDeleteCallback(this));
    }

    @Override
    public void onContentClick(int position) {
        ScheduleDetailBean bean = (ScheduleDetailBean) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, ScheduleCreateActivity.class);
        // Mode 2 makes ConfirmScheduleClickListener call updateSchedule rather than
        // createSchedule.
        intent.putExtra("MODE", 2);
        intent.putExtra("JSON", JsonUtils.toJsonString(bean));
        activity.startActivityForResult(intent, 2);

        // Clears any open swipe so that the row is closed on return.
        activity.resetSwipeState();
    }
}
