/*
 * Turns a pager position into a month, offset from the current month, and gives each page a
 * CalendarView built for that offset. Pages are centred on the middle of an effectively endless
 * range, so users can scroll far in both directions. A map holds only the views that the pager has
 * instantiated and not yet destroyed. The lookup helpers (selected date, schedule marks, height)
 * therefore act only on live pages. The constructor used decides which of the two listeners new
 * views receive.
 */
package com.calrovia.lsdoctor.ui.adapter.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.manager.schedule.bean.MonthDays;
import com.calrovia.lsdoctor.ui.widget.CalendarView;
import com.calrovia.util.CalendarUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 日历ViewPager适配器
 */
public class CalendarPagerAdapter extends PagerAdapter {
    /**
     * Set only by the first constructor; createCalendarView attaches it to each new view when it
     * is non-null.
     */
    private CalendarView.OnCalendarClickedListener calendarClickListener;
    private Context context;
    /**
     * Live pages keyed by pager position: filled in instantiateItem and emptied in destroyItem, so
     * any position not currently instantiated maps to nothing.
     */
    private Map<Integer, CalendarView> views;
    private CalendarView.OnChooseClickedListener chooseListener;
    /**
     * Stays 0 unless the second constructor supplies a mode; every view created afterwards is
     * built with this mode.
     */
    private int displayMode = 0;

    public CalendarPagerAdapter(Context context, CalendarView.OnCalendarClickedListener calendarClickListener) {
        this.context = context;
        this.calendarClickListener = calendarClickListener;
        views = new HashMap<>();
    }

    public CalendarPagerAdapter(Context context, CalendarView.OnChooseClickedListener listener, int
            displayMode) {
        this.context = context;
        views = new HashMap<>();
        this.chooseListener = listener;
        this.displayMode = displayMode;

    }

    @Override
    public int getCount() {
        // The page count is Integer.MAX_VALUE, so scrolling has no practical end in either
        // direction around getCenterPosition.
        return Integer.MAX_VALUE;
    }

    public int getCenterPosition() {
        // Integer division of 2147483647 by 2 gives 1073741823, the position that shows offset 0
        // (the current month).
        return getCount() / 2;
    }

    public int getPositionForDate(Date date) {
        // Pages are months, so the offset from the centre counts months.
        Calendar calendar = CalendarUtils.getCalendar();
        calendar.setTime(date);
        int[] current = CalendarUtils.getCurrentYearMonth();
        // Example: if the date's year is one more than current[0], its month field is 2 and
        // current[1] is 5, the offset is 12 + 2 - 5 = 9, so the result is the centre position plus
        // 9.
        return getCenterPosition() + (calendar.get(Calendar.YEAR) - current[0]) * 12 + calendar.get(Calendar.MONTH) - current[1];
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The offset is the distance from the centre position, so the centre page gets offset 0
        // and its neighbours get -1 and +1.
        CalendarView calendarView = createCalendarView(position - getCenterPosition());
        container.addView(calendarView);
        // Recording the view here is what lets getViewAt and the setters reach this page later.
        views.put(position, calendarView);
        return calendarView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry keeps the map limited to pages that still exist in the container.
        if (views.containsKey(position)) {
            views.remove(position);
        }
        container.removeView((View) object);
    }

    /**
     * Both listeners are null-checked, so a view gets only the listener that the chosen
     * constructor supplied.
     */
    public CalendarView createCalendarView(int offset) {
        CalendarView calendarView = new CalendarView(context, displayMode);
        if (calendarClickListener != null) {
            calendarView.setOnCalendarClickedListener(calendarClickListener);

        }
        if (chooseListener != null) {
            calendarView.setOnChooseClickedListener(chooseListener);
        }
        calendarView.setMonthOffset(offset);
        return calendarView;
    }

    public int[] getYearMonth(int position) {
        int[] currentDate = CalendarUtils.getCurrentYearMonth();
        // Passes the same centre-relative offset that instantiateItem uses, so a page's year-month
        // matches the month its view shows.
        return CalendarUtils.offsetYearMonth(currentDate[0], currentDate[1], position - getCenterPosition());
    }

    public CalendarView getViewAt(int position) {
        // Returns null for a position whose page has not been instantiated or has already been
        // destroyed.
        if (views.containsKey(position)) {
            CalendarView calendarView = views.get(position);
            return calendarView;
        }
        return null;
    }

    public int getHeightAt(int position) {
        CalendarView view = getViewAt(position);
        // Reports 0 for a page that is not live.
        return view != null ? view.getCalendarHeight() : 0;
    }

    /**
     * selectedDate is read as year, month, day, so it needs at least three elements; nothing
     * happens when the page is not live.
     */
    public void setSelectedDate(int position, int[] selectedDate) {
        CalendarView view = getViewAt(position);
        if (view != null) {
            int[] yearMonth = getYearMonth(position);
            // If the selection lies in this page's month, that day is shown; otherwise the page
            // falls back to the third element returned by getYearMonth.
            if (selectedDate[0] == yearMonth[0] && selectedDate[1] == yearMonth[1]) {
                view.setDate(selectedDate[0], selectedDate[1], selectedDate[2]);
            } else {
                view.setDate(yearMonth[0], yearMonth[1], yearMonth[2]);
            }
        }
    }

    public void setScheduleMarks(int position, Set<MonthDays> monthDaysSet) {
        CalendarView view = getViewAt(position);
        if (view != null) {
            int[] yearMonth = getYearMonth(position);
            // Clearing first stops marks from an earlier set from staying on the page when no
            // entry in monthDaysSet matches its month.
            view.clearMarks();
            // only the first entry of the shown month is applied
            for (MonthDays monthDays : monthDaysSet) {
                if (monthDays.year == yearMonth[0] && monthDays.month == yearMonth[1]) {
                    view.setMarkedDays(monthDays.year, monthDays.month, monthDays.days);
                    break;
                }
            }
        }
    }
}
