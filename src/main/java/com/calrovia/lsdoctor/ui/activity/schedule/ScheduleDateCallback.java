/*
 * Receives the list of dates that have schedules in one month and marks them on that month's
 * calendar page. It marks them only if that month is still the page shown. A failure only shows
 * the message.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.ui.widget.CalendarView;

import java.util.List;

/**
 * 获取有会话的日期列表回调
 */
class ScheduleDateCallback extends ListResponseCallback<String> {

    final ScheduleActivity activity;
    final int year;
    final int month;

    ScheduleDateCallback(ScheduleActivity activity, Class mCls, int year, int month) {
        super(mCls);
        this.activity = activity;
        this.year = year;
        this.month = month;
    }

    @Override
    public void onListSuccess(List<String> list) {
        // getYearMonth returns the year and month for a pager position. A response for a month the
        // user has already swiped away from is dropped.
        int[] currentDate = activity.calendarAdapter.getYearMonth(activity.viewPager.getCurrentItem());
        if (currentDate[0] == year && currentDate[1] == month) {
            // The page view can be null, for instance before it has been created; then nothing is
            // marked.
            CalendarView cv = activity.calendarAdapter.getViewAt(activity.viewPager.getCurrentItem());
            if (cv != null) {
                cv.setMarkedDates(list);
            }
        }
    }

    @Override
    public void onFailure(int i, String s) {
        activity.showToast(s);
    }
}
