/*
 * Lets the user pick one day on a calendar that pages by month. onCreate takes the preselected day
 * from "DATE", or now when it is missing, and opens the pager on that month. Page changes and day
 * taps both replace selectedDate. getSelectedDate turns selectedDate into the start of that day.
 * The confirm listener and the layout listener are given this activity so they can work with it.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.calendar.CalendarPagerAdapter;
import com.calrovia.lsdoctor.ui.widget.CalendarView;
import com.calrovia.util.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期：按月翻页的日历，点选一天后确定，以 "DATE"（毫秒）返回；打开时的 "DATE" 为预选日期。
 */
public class ScheduleSelectDateActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        CalendarView.OnChooseClickedListener {

    ViewPager viewPager;
    CalendarPagerAdapter calendarAdapter;
    TextView monthText;

    /** The chosen day: year, zero-based month, day. */
    int[] selectedDate;

    @Override
    protected int getLayoutId() {
        return R.layout.schedule_select_date_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.schedule_select_date);
        setBackButton();
        setRightText(R.string.str_confirm);
        setRightTextListener(new SelectDateConfirmClickListener(this));

        long date = getIntent().getLongExtra("DATE", System.currentTimeMillis());
        Calendar calendar = CalendarUtils.getCalendar();
        calendar.setTimeInMillis(date);
        selectedDate = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)};

        monthText = (TextView) findViewById(R.id.schedule_month);
        viewPager = (ViewPager) findViewById(R.id.schedule_calendar_pager);
        calendarAdapter = new CalendarPagerAdapter(this, this, 1);
        viewPager.setAdapter(calendarAdapter);
        // The pager starts on the preselected month without a scroll animation.
        viewPager.setCurrentItem(calendarAdapter.getPositionForDate(new Date(date)), false);
        viewPager.addOnPageChangeListener(this);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new SelectDateLayoutListener(this));
    }

    /** The chosen day at the start of the day, in milliseconds. */
    long getSelectedDate() {
        Calendar calendar = CalendarUtils.getCalendar();
        // clear() zeroes the hour, minute, second and millisecond, so the result is midnight of
        // the chosen day in the calendar's time zone.
        calendar.clear();
        calendar.set(selectedDate[0], selectedDate[1], selectedDate[2]);
        return calendar.getTimeInMillis();
    }

    @Override
    public void onChooseClicked(int year, int month, int day) {
        selectedDate = new int[]{year, month, day};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int[] yearMonth = calendarAdapter.getYearMonth(position);
        // Moving to another month drops the chosen day and takes the day the adapter gives for
        // that page; staying in the chosen month keeps the day.
        if (selectedDate[0] != yearMonth[0] || selectedDate[1] != yearMonth[1]) {
            selectedDate = new int[]{yearMonth[0], yearMonth[1], yearMonth[2]};
        }
        calendarAdapter.setSelectedDate(position, selectedDate);
        // The month is shown one-based, so a stored 0 prints as 1.
        monthText.setText(getString(R.string.schedule_month_format, selectedDate[0], selectedDate[1] + 1));
        int height = calendarAdapter.getHeightAt(position);
        // The pager is resized to the height of the selected page; a height of 0 or less keeps the
        // current size.
        if (height > 0) {
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.height = height;
            viewPager.setLayoutParams(params);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
