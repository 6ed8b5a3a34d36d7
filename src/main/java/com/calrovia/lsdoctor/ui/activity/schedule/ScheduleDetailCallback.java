/*
 * Receives the schedules for one day and shows them in the list, with the empty view when there
 * are none. It then reloads that month's data. A response for a day no longer selected is ignored.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

/**
 * 获取会话列表
 */
class ScheduleDetailCallback extends ListResponseCallback<ScheduleDetailBean> {

    final ScheduleActivity activity;

    final int year;
    final int month;
    final int day;

    ScheduleDetailCallback(ScheduleActivity activity, Class mCls, int year, int month, int day) {
        super(mCls);
        this.activity = activity;

        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onListSuccess(List<ScheduleDetailBean> list) {
        // 判断是否当前显示的日期
        if (activity.currentDate[0] == year
            && activity.currentDate[1] == month
            && activity.currentDate[2] == day) {

            // 显示到list上
            activity.adapter.setItems(list, true);

            // 显示列表空状态
            if (activity.adapter.isEmpty()) {
                activity.showEmptyView();
            } else {
                activity.hideEmptyView();
            }

            // Reloads the month after the day's list is shown, which keeps the calendar consistent
            // with it.
            activity.loadDetails(year, month, false);
        }
    }

    @Override
    public void onFailure(int i, String s) {
        activity.showToast(s);
    }
}
