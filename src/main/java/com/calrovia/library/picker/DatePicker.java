/*
 * Three-wheel year, month and day picker. In relative mode the years run up to the current year,
 * and the months and days are capped at the current month and today. In the other mode the years
 * start at the current year, and for the current year and month the lists start at the current
 * month and today, so earlier dates have no items. The wheel listeners call updateDays, which
 * rebuilds the month and day labels to fit the selection. getValue maps wheel indexes back to a
 * date string, allowing for these offset starts, and setDate does the reverse.
 */
package com.calrovia.library.picker;

import android.app.Activity;
import android.view.LayoutInflater;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.adapter.ArrayWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePicker extends BasePickerDialog {

    /**
     * This is the number of year items and the length of the array built by buildYearItems.
     */
    private int     yearRange    = 0;
    /**
     * The day wheel's item count and first day number are cached by setDayItems, so updateDays
     * rebuilds only when one of them changes. dayCount starts at 0, so the first updateDays always
     * builds the list and creates dayAdapter.
     */
    private int     dayCount     = 0;
    private int     dayStart     = 1;
    /**
     * When true, the year list ends at the current year. When false, it starts at it.
     */
    private boolean isYearRelative = true;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private String yearUnit, monthUnit, dayUnit;

    ArrayWheelAdapter yearAdapter;
    ArrayWheelAdapter monthAdapter;
    ArrayWheelAdapter dayAdapter;

    public DatePicker(Activity act, int yearRange, boolean yearRelative) {
        super(act);
        this.activity = act;
        // Each unit is appended to the numbers in the wheel labels; for example, month index 0
        // shows as 1 followed by monthUnit.
        yearUnit = activity.getResources().getString(R.string.picker_year);
        monthUnit = activity.getResources().getString(R.string.picker_month);
        dayUnit = activity.getResources().getString(R.string.picker_day);

        this.inflater = LayoutInflater.from(activity);
        this.yearRange = yearRange;
        isYearRelative = yearRelative;

        // This calls DatePicker's own private initViews. It reuses the contentView already
        // inflated from getLayoutId during base construction.
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_date;
    }

    private void initViews() {
        setContentView(contentView);

        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        String[] years = buildYearItems(thisYear, isYearRelative);
        yearWheel = (WheelView) contentView.findViewById(R.id.first_wheel);
        yearAdapter = new ArrayWheelAdapter(activity, years, -1);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addChangingListener(new YearWheelListener(this));

        // This is a full 12-month list to start with; updateDays(0) replaces it through
        // setMonthItems to fit the selected year.
        String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = String.format("%1$d" + monthUnit, i + 1);
        }

        monthWheel = (WheelView) contentView.findViewById(R.id.second_wheel);
        monthAdapter = new ArrayWheelAdapter(activity, months, -1);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.addChangingListener(new MonthWheelListener(this));

        this.dayWheel = (WheelView) this.contentView.findViewById(R.id.third_wheel);
        // A wheelNum of 0 is neither 2 nor 3, so updateDays rebuilds both the month and the day
        // lists. This is also where dayAdapter is created, which setSelection needs below.
        this.updateDays(0);
        this.dayWheel.addChangingListener(new DayWheelListener(this));

        this.setVisibleCount(3);
        // Relative mode selects the last year (the current one), the current month index and
        // today's index; for example, yearRange 10 on the 15th of the third month gives indexes 9,
        // 2 and 14. The other mode selects index 0 on every wheel, which is the current year, and
        // the current month and today once those lists start there.
        if (isYearRelative)
            this.setSelection(yearRange - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) - 1);
        else
            this.setSelection(0, 0, 0);
    }

    /**
     * If this year is N and yearRange is 3, relative mode gives N-2, N-1 and N, while the other
     * mode gives N, N+1 and N+2.
     */
    private String[] buildYearItems(int thisYear, boolean isYearRelative) {
        String[] items = new String[this.yearRange];
        int firstYear;
        if (isYearRelative) {
            firstYear = thisYear - yearRange + 1;

            for (int i = 0; i < items.length; i++) {
                items[i] = String.format("%1$d" + yearUnit, firstYear + i);
            }
        } else {
            for (int i = 0; i < items.length; i++) {
                items[i] = String.format("%1$d" + yearUnit, thisYear + i);
            }
        }

        return items;
    }

    /**
     * Each wheel position and its adapter's highlighted index are set together. The indexes are
     * positions in the current label lists, not calendar values.
     */
    private void setSelection(int yearIndex, int monthIndex, int dayIndex) {

        yearWheel.setCurrentItem(yearIndex);
        yearAdapter.setSelectedItem(yearIndex);

        monthWheel.setCurrentItem(monthIndex);
        monthAdapter.setSelectedItem(monthIndex);

        dayWheel.setCurrentItem(dayIndex);
        dayAdapter.setSelectedItem(dayIndex);
    }

    /**
     * @param wheelNum 1 year, 2 month, 3,day
     */
    void updateDays(int wheelNum) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int todayDate = calendar.get(Calendar.DATE);

        int selectYear;
        if (isYearRelative) {
            // This turns the year index back into a year; in relative mode, index yearRange-1 is
            // the current year.
            selectYear = currentYear - yearRange + yearWheel.getCurrentItem() + 1;
        } else {
            selectYear = currentYear + yearWheel.getCurrentItem();
        }


        int month;
        // The month list depends only on the year, so it is rebuilt only for a year change or the
        // initial call with 0.
        if (wheelNum != 2 && wheelNum != 3) {
            if (selectYear == currentYear) {
                if (isYearRelative) {
                    // For the current year in relative mode, the list runs from the first month to
                    // the current month; in the fifth month (index 4) that is 5 items starting at
                    // 1.
                    month = currentMonth + 1;
                    setMonthItems(month, monthWheel.getCurrentItem(), currentMonth + 1, true);
                } else {
                    // For the current year in the other mode, the list runs from the current month
                    // to the twelfth; in the fifth month (index 4) that is 8 items, numbered 5 to
                    // 12.
                    month = 12 - currentMonth;
                    setMonthItems(month, monthWheel.getCurrentItem(), currentMonth + 1, false);
                }
            } else {
                // Every other year lists all 12 months from 1 in both modes.
                setMonthItems(12, monthWheel.getCurrentItem(), 1, isYearRelative);
            }
        }
        // This reads the month index after any rebuild; setMonthItems may have clamped it to the
        // last item.
        month = monthWheel.getCurrentItem();

        if (wheelNum != 3) {
            // The day is set to 1 before the year and month change so that the lenient Calendar
            // cannot roll, for example, a 31st into the following month.
            calendar.set(Calendar.DATE, 1);
            calendar.set(Calendar.YEAR, selectYear);

            if (isYearRelative) {
                calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
            } else {
                // In the other mode, the first year's month list starts at the current month, so
                // its index is offset by currentMonth to get the calendar month.
                if (yearWheel.getCurrentItem() == 0) {
                    calendar.set(Calendar.MONTH, monthWheel.getCurrentItem() + currentMonth);
                } else {
                    calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
                }
            }
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            // February's length is set from isLeapYear. Relative mode tests month index 1
            // directly, while the other mode tests the calendar month after the offset.
            if (isYearRelative) {
                if (monthWheel.getCurrentItem() == 1) {
                    maxDay = isLeapYear(selectYear) ? 29 : 28;
                }
            } else {
                if (calendar.get(Calendar.MONTH) == Calendar.FEBRUARY) {
                    maxDay = isLeapYear(selectYear) ? 29 : 28;
                }
            }

            // In relative mode, for the current year and month, the list ends at today; on the
            // 15th that is 15 items.
            if (isYearRelative) {
                if (selectYear == currentYear && month == currentMonth) {
                    maxDay = todayDate;
                }
            } else {
                // Here month becomes a calendar month. For the current month, the list runs from
                // today to the month's end; a 30-day month on the 12th gives 19 items starting at
                // 12.
                month = monthWheel.getCurrentItem() + currentMonth;
                if (selectYear == currentYear && month == currentMonth) {
                    maxDay = maxDay - todayDate + 1;
                }
            }

            // Skipping the rebuild when nothing changed keeps the day position. In the other mode,
            // a different start day alone also forces a rebuild, because two months can have the
            // same count.
            if (isYearRelative) {
                if (maxDay != dayCount) {
                    setDayItems(maxDay, dayWheel.getCurrentItem(), todayDate, true);
                }
            } else {
                if (maxDay != dayCount || dayStart != (selectYear == currentYear && month == currentMonth ? todayDate : 1)) {
                    if (selectYear == currentYear && month == currentMonth) {
                        setDayItems(maxDay, dayWheel.getCurrentItem(), todayDate, false);
                    } else {
                        setDayItems(maxDay, dayWheel.getCurrentItem(), todayDate, true);
                    }
                }
            }
        }
    }

    /**
     * This is the Gregorian rule: 1900 is not a leap year, 2000 is.
     */
    private boolean isLeapYear(int year) {
        return year % 400 == 0 || year % 4 == 0 && year % 100 != 0;
    }

    /**
     * The labels are rebuilt, and the previous index is kept if it still fits; otherwise it is
     * clamped to the last item, so index 10 with 5 items becomes 4. The parameter isYearRelative
     * shadows the field; when it is true, numbering starts at 1 and start is ignored.
     */
    private void setMonthItems(int monthOfYear, int newCurrentItem, int start, boolean isYearRelative) {
        String[] items;
        if (isYearRelative) {
            items = buildMonthItems(monthOfYear, 1);
        } else {
            items = buildMonthItems(monthOfYear, start);
        }

        // Items are swapped into the existing adapter when there is one, so the wheel keeps a
        // single adapter.
        if (monthAdapter == null) {
            monthAdapter = new ArrayWheelAdapter(activity, items, -1);
            monthWheel.setViewAdapter(monthAdapter);
        } else {
            monthAdapter.setItems(items);
        }

        if (newCurrentItem < monthOfYear) {
            monthWheel.setCurrentItem(newCurrentItem);
            monthAdapter.setSelectedItem(newCurrentItem);
        } else {
            monthWheel.setCurrentItem(monthOfYear - 1);
            monthAdapter.setSelectedItem(monthOfYear - 1);
        }

        monthWheel.invalidateWheel(true);
    }

    /**
     * For example, buildMonthItems(8, 5) gives the labels 5 through 12, each followed by
     * monthUnit.
     */
    private String[] buildMonthItems(int monthOfYear, int start) {
        String[] months = new String[monthOfYear];

        for (int i = 0; i < months.length; i++) {
            months[i] = String.format("%d" + monthUnit, start + i);
        }

        return months;
    }

    /**
     * The items use the same clamping as setMonthItems. The call also records dayCount and
     * dayStart, which updateDays compares against to decide whether to rebuild.
     */
    private void setDayItems(int dayOfMonth, int newCurrentItem, int todayDate, boolean complete) {
        String[] items;
        if (complete) {
            items = buildDayItems(dayOfMonth, 1);
        } else {
            items = buildDayItems(dayOfMonth, todayDate);
        }

        if (dayAdapter == null) {
            dayAdapter = new ArrayWheelAdapter(activity, items, -1);
            dayWheel.setViewAdapter(dayAdapter);
        } else {
            dayAdapter.setItems(items);
        }

        this.dayCount = dayOfMonth;
        this.dayStart = complete ? 1 : todayDate;
        if (newCurrentItem < dayOfMonth) {
            dayWheel.setCurrentItem(newCurrentItem);
            dayAdapter.setSelectedItem(newCurrentItem);
        } else {
            dayWheel.setCurrentItem(dayOfMonth - 1);
            dayAdapter.setSelectedItem(dayOfMonth - 1);
        }

        dayWheel.invalidateWheel(true);
    }

    private String[] buildDayItems(int dayOfMonth, int start) {
        String[] days = new String[dayOfMonth];

        for (int i = 0; i < days.length; i++) {
            days[i] = String.format("%d" + dayUnit, start + i);
        }
        return days;
    }

    /**
     * Indexes are inverted back to calendar values. The day and month are index plus 1, except
     * where a list starts at the current month or today. For example, in the other mode with year
     * and month indexes 0 and day index 3, on the 12th of month 5 the result is month 5 and day
     * 15.
     */
    @Override
    public String getValue() {

        int month;
        int day;

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DATE);

        int year;
        day = dayWheel.getCurrentItem() + 1;
        month = monthWheel.getCurrentItem() + 1;

        if (isYearRelative) {
            year = currentYear - yearRange + yearWheel.getCurrentItem() + 1;

            month = monthWheel.getCurrentItem() + 1;
        } else {
            year = currentYear + yearWheel.getCurrentItem();

            if (yearWheel.getCurrentItem() == 0) {
                month = monthWheel.getCurrentItem() + currentMonth;
            }
        }

        // The day offset applies only when updateDays started the day list at today: the other
        // mode, with both the year and month indexes at 0.
        if (monthWheel.getCurrentItem() == 0 && yearWheel.getCurrentItem() == 0 && !isYearRelative) {
            day = dayWheel.getCurrentItem() + currentDay;
        }
        return String.format("%d-%02d-%02d", year, month, day);
    }

    /**
     * The getValue text is parsed with the same yyyy-MM-dd pattern in the default locale; if
     * parsing fails, the trace is printed and null is returned.
     */
    public Date getDate() {
        String date = getValue();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date dateValue = null;

        try {
            dateValue = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateValue;
    }

    /**
     * This sets how many rows each wheel shows; initViews uses 3.
     */
    public void setVisibleCount(int count) {
        yearWheel.setVisibleItems(count);
        monthWheel.setVisibleItems(count);
        dayWheel.setVisibleItems(count);
    }

    /**
     * The input is expected as yyyy-MM-dd. A string that fails to parse is printed and leaves the
     * selection as it was.
     */
    public void setDate(String date) {
        try {
            Calendar cal = Calendar.getInstance();

            int thisYear = cal.get(Calendar.YEAR);
            int thisMonth = cal.get(Calendar.MONTH);
            int thisDay = cal.get(Calendar.DATE);

            SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date newDate = timeformat.parse(date);
            Date nowDate = cal.getTime();

            if (isYearRelative) {
                cal.setTime(newDate);
                // The year index counts back from the last item; a date two years ago with
                // yearRange 10 gives index 7. Month and day indexes are calendar values, because
                // those lists start at 1.
                int newYear = thisYear - cal.get(Calendar.YEAR);

                setSelection(yearRange - newYear - 1, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) - 1);
            } else {
                // A date that is not after now is left as the current date held in cal, since
                // earlier dates have no items in this mode.
                if (newDate.after(nowDate)) {
                    cal.setTime(newDate);
                }

                // In the current year and month, both lists start at the current month and today,
                // so the indexes are offsets from them; on the 12th, a target of the 20th gives
                // day index 8.
                if (thisYear == cal.get(Calendar.YEAR) && thisMonth == cal.get(Calendar.MONTH)) {
                    setSelection(cal.get(Calendar.YEAR) - thisYear,
                            cal.get(Calendar.MONTH) - thisMonth,
                            cal.get(Calendar.DAY_OF_MONTH) - thisDay);
                } else {
                    setSelection(cal.get(Calendar.YEAR) - thisYear,
                            cal.get(Calendar.MONTH) - thisMonth,
                            cal.get(Calendar.DAY_OF_MONTH) - 1);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
