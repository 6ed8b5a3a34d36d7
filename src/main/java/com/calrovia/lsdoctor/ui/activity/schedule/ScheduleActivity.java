/*
 * Runs the schedule screen: a ViewPager of month calendars above a list of one day's schedules.
 * currentDate is the single shared selection; page swipes and calendar taps change it, and both
 * end in loadDayDetails, whose ScheduleDetailCallback also receives the requested day. loadDetails
 * marks a month's days through ScheduleDateCallback. When a create or edit returns OK, the
 * manager's cache is cleared and refreshSchedules reloads both with force.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.schedule.ScheduleManager;
import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.calendar.CalendarPagerAdapter;
import com.calrovia.lsdoctor.ui.adapter.calendar.ScheduleDetailAdapter;
import com.calrovia.lsdoctor.ui.widget.CalendarView;
import com.calrovia.util.CalendarUtils;

/**
 * 日程：上方按月翻页的日历标出有日程的日期，下方列出所选日期的日程（按时间排序），
 * 左滑删除，点击编辑，右上角新建。
 */
public class ScheduleActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        CalendarView.OnCalendarClickedListener {

    ViewPager viewPager;
    CalendarPagerAdapter calendarAdapter;
    ScheduleDetailAdapter adapter;
    ListView listView;
    TextView emptyView;
    TextView monthText;

    /** The day shown in the list: year, zero-based month, day. */
    int[] currentDate;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScheduleActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.schedule_title);
        setBackButton();
        setRightText(R.string.schedule_new);
        setRightTextListener(new AddScheduleClickListener(this));

        int[] now = CalendarUtils.getCurrentYearMonth();
        // currentDate is set before the pager, since onPageSelected compares against it and
        // formats it.
        currentDate = CalendarUtils.offsetYearMonth(now[0], now[1], 0);

        monthText = (TextView) findViewById(R.id.schedule_month);
        emptyView = (TextView) findViewById(R.id.schedule_empty);
        listView = (ListView) findViewById(R.id.schedule_list);
        adapter = new ScheduleDetailAdapter(this);
        adapter.setActionListener(new ScheduleItemActionListener(this));
        listView.setAdapter(adapter);

        viewPager = (ViewPager) findViewById(R.id.schedule_calendar_pager);
        calendarAdapter = new CalendarPagerAdapter(this, this);
        viewPager.setAdapter(calendarAdapter);
        viewPager.setCurrentItem(calendarAdapter.getCenterPosition(), false);
        // The listener is added after jumping to the centre page, so that first jump does not call
        // onPageSelected and nothing is loaded for it here.
        viewPager.addOnPageChangeListener(this);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ScheduleInitialLayoutListener(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int[] yearMonth = calendarAdapter.getYearMonth(position);
        // The selected day stays when the page shows its month, else the page's own day is taken.
        if (currentDate[0] != yearMonth[0] || currentDate[1] != yearMonth[1]) {
            // The whole triple is taken from the page: moving from a day in one month to the next
            // month's page replaces year, month and day with that page's values.
            currentDate = new int[]{yearMonth[0], yearMonth[1], yearMonth[2]};
        }
        // Called on every selection, even when the month is unchanged, so the page always shows
        // currentDate as selected.
        calendarAdapter.setSelectedDate(position, currentDate);
        // The month is stored zero-based, so one is added for display.
        monthText.setText(getString(R.string.schedule_month_format, currentDate[0], currentDate[1] + 1));
        int height = calendarAdapter.getHeightAt(position);
        // Only a positive height resizes the pager; otherwise it keeps its current height.
        if (height > 0) {
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.height = height;
            viewPager.setLayoutParams(params);
        }
        loadDayDetails(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCalendarClicked(int year, int month, int day) {
        currentDate = new int[]{year, month, day};
        // Open swipe rows belong to the previous day's list, so they are closed before that list
        // is replaced.
        resetSwipeState();
        loadDayDetails(false);
    }

    /** Loads the shown day's schedules; the month's marks follow once they are in. */
    void loadDayDetails(boolean forceRefresh) {
        ScheduleManager.getManager().getDetailsByDay(this, currentDate[0], currentDate[1], currentDate[2],
                forceRefresh, new ScheduleDetailCallback(this, ScheduleDetailBean.class,
                        currentDate[0], currentDate[1], currentDate[2]));
    }

    /** Marks the days with schedules in the given month (zero-based) on the page that shows it. */
    void loadDetails(int year, int month, boolean forceRefresh) {
        CalendarView view = calendarAdapter.getViewAt(viewPager.getCurrentItem());
        // Only the current page is cleared, and only when it shows the requested month; other
        // pages keep their marks.
        if (view != null && view.getYear() == year && view.getMonth() == month) {
            // Marks are only added by the reply, so a day emptied since then is unmarked here.
            view.clearMarks();
        }
        ScheduleManager.getManager().getSchedulesDateInMonth(this, year, month, forceRefresh,
                new ScheduleDateCallback(this, String.class, year, month));
    }

    /** Reloads the shown day and, when forced, the shown month's marks from the server. */
    void refreshSchedules(boolean forceRefresh) {
        if (forceRefresh) {
            // Marks are reloaded only when forced; an unforced refresh reloads just the day.
            loadDetails(currentDate[0], currentDate[1], true);
        }
        loadDayDetails(forceRefresh);
    }

    void resetSwipeState() {
        adapter.closeSwipes();
    }

    void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is a create, 2 an edit: either may change the shown day and month.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            // The entry may have moved to another day, so no cached day or month is kept.
            ScheduleManager.getManager().clear();
            // Forced reload of the shown month's marks and the shown day, now that the cache is
            // empty.
            refreshSchedules(true);
        }
    }
}
