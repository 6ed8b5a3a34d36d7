/*
 * Keeps the shown year and month, the selected day (-1 for none) and a set of marked day numbers;
 * the setters change these and invalidate, adding requestLayout when the month may change its row
 * count. The grid comes from firstColumn and daysInMonth: one header row plus one row per week,
 * each cellHeight tall. onDraw and dayAt use the same grid, so a tap maps back to the day drawn
 * there.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One month as a grid of days under a row of weekday names, Sunday first. The month is the
 * current one moved by setMonthOffset. Today is drawn in colour, the selected day in a filled
 * circle, and days with a mark get a dot. Months are zero-based, as in Calendar.
 * A tapped day becomes the selected one and is reported to the listeners.
 */
public class CalendarView extends View {

    public interface OnCalendarClickedListener {
        void onCalendarClicked(int year, int month, int day);
    }

    public interface OnChooseClickedListener {
        void onChooseClicked(int year, int month, int day);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int WEEK_COLOR = 0xFF999999;
    private static final int TODAY_COLOR = 0xFF1E88E5;
    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int MARK_COLOR = 0xFFFF7043;
    private static final Pattern DATE_PATTERN = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    /**
     * Stored from the constructor and only returned by getDisplayMode; nothing here draws
     * differently by it.
     */
    private final int displayMode;
    private int year;
    private int month;
    private int selectedDay = -1;
    private final Set<Integer> markedDays = new HashSet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cellHeight;
    private OnCalendarClickedListener calendarListener;
    private OnChooseClickedListener chooseListener;

    public CalendarView(Context context, int displayMode) {
        super(context);
        this.displayMode = displayMode;
        // 44 dp per row, and per column when the width is unspecified; at a density of 3 that is
        // 132 px.
        cellHeight = 44 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        setMonthOffset(0);
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setOnCalendarClickedListener(OnCalendarClickedListener listener) {
        this.calendarListener = listener;
    }

    public void setOnChooseClickedListener(OnChooseClickedListener listener) {
        this.chooseListener = listener;
    }

    /** Shows the month that lies offset months from the current one. */
    public void setMonthOffset(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Moves from day 1 so only the month changes; the selection and marks are dropped because
        // they belonged to the old month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        selectedDay = -1;
        markedDays.clear();
        requestLayout();
        invalidate();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    /** Shows the given month with the day selected. */
    public void setDate(int year, int month, int day) {
        // Marks survive only when the month stays the same; a day outside the month is stored but
        // matches no drawn cell.
        boolean sameMonth = this.year == year && this.month == month;
        this.year = year;
        this.month = month;
        if (!sameMonth) {
            markedDays.clear();
        }
        selectedDay = day;
        requestLayout();
        invalidate();
    }

    public void clearMarks() {
        markedDays.clear();
        invalidate();
    }

    /** Marks the days when year and month are the ones shown. */
    public void setMarkedDays(int year, int month, List<Integer> days) {
        // Days are added to the marks already present, not replacing them; clearMarks empties
        // them. Calls for another month are ignored.
        if (year == this.year && month == this.month && days != null) {
            markedDays.addAll(days);
            invalidate();
        }
    }

    /**
     * Marks the dates of the shown month among texts such as "2017-03-08" or "2017年03月08日" (the
     * month counted from 1 there); others are skipped.
     */
    public void setMarkedDates(List<String> dates) {
        if (dates == null) {
            return;
        }
        for (String date : dates) {
            // find looks anywhere in the text, so a date inside a longer string still matches;
            // null entries and texts without three number groups are skipped.
            Matcher matcher = date != null ? DATE_PATTERN.matcher(date) : null;
            if (matcher != null && matcher.find()
                    && Integer.parseInt(matcher.group(1)) == year
                    && Integer.parseInt(matcher.group(2)) - 1 == month) {
                markedDays.add(Integer.parseInt(matcher.group(3)));
            }
        }
        invalidate();
    }

    public boolean isMarked(int day) {
        return markedDays.contains(day);
    }

    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Sunday gives 0 and Saturday 6, the column of day 1; a month starting on Wednesday gives
        // 3.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int getRowCount() {
        // Ceiling of filled cells over 7: first column 3 with 31 days gives (3 + 31 + 6) / 7 = 5
        // rows; a 28-day February starting on Sunday gives 4.
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    /** Height of the weekday row and the week rows of the shown month. */
    public int getCalendarHeight() {
        // The extra row is the weekday header, so 5 week rows at 44 dp make 264 dp.
        return Math.round(cellHeight * (getRowCount() + 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only an unspecified width falls back to seven cells; the height is the calendar height
        // limited by the parent's spec.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Math.round(cellHeight * 7);
        }
        setMeasuredDimension(width, resolveSize(getCalendarHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Shifts the baseline so the text's middle sits on the given y; ascent is negative, so
        // this is usually positive.
        float textShift = -(metrics.ascent + metrics.descent) / 2f;
        paint.setColor(WEEK_COLOR);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], cellWidth * (i + 0.5f), cellHeight / 2f + textShift, paint);
        }
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month;
        int first = firstColumn();
        int days = daysInMonth();
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            // The 1.5 skips the header row and centres in the week row: cell 10 is in row 1, so cy
            // is 2.5 cell heights.
            float cy = cellHeight * (cell / 7 + 1.5f);
            int color = thisMonth && today.get(Calendar.DAY_OF_MONTH) == day ? TODAY_COLOR : TEXT_COLOR;
            // The circle is drawn before the number, whose colour is then switched so it stays
            // readable on the fill.
            if (day == selectedDay) {
                paint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, radius, paint);
                color = 0xFFFFFFFF;
            }
            paint.setColor(color);
            canvas.drawText(String.valueOf(day), cx, cy + textShift, paint);
            if (markedDays.contains(day)) {
                paint.setColor(MARK_COLOR);
                canvas.drawCircle(cx, cy + radius * 0.75f, radius / 8f, paint);
            }
        }
    }

    /** The day under the point, or -1 outside the days. */
    public int dayAt(float x, float y) {
        // Touches on the weekday row, or before the view has a width, give -1.
        if (getWidth() == 0 || y < cellHeight) {
            return -1;
        }
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / cellHeight) - 1;
        // Inverse of the drawing grid: with first column 3, a tap in column 0 of the second week
        // row (row 1) gives 7 + 0 - 3 + 1 = 5.
        int day = row * 7 + column - firstColumn() + 1;
        // Cells before day 1 or after the last day give values outside 1..days, hence -1.
        return day >= 1 && day <= daysInMonth() ? day : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of the finger selects, so the day under the release point is picked.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int day = dayAt(event.getX(), event.getY());
            if (day > 0) {
                selectedDay = day;
                invalidate();
                if (calendarListener != null) {
                    calendarListener.onCalendarClicked(year, month, day);
                }
                if (chooseListener != null) {
                    chooseListener.onChooseClicked(year, month, day);
                }
            }
        }
        // Returns true for every event, including the down, so this view keeps getting the events
        // that lead to the up.
        return true;
    }
}
