/*
 * Builds a three-wheel picker for a moment from today on: 365 day labels, then cyclic hour and
 * minute wheels that open at the current time. The day wheel's index counts days from today's
 * midnight, which is kept in firstDay, and getDate adds that index plus the hour and minute back
 * onto it. Each wheel reports its changes to onChanged, which keeps that wheel's adapter
 * highlighting the new position.
 */
package com.calrovia.library.picker;

import android.app.Activity;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.adapter.ArrayWheelAdapter;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time picker: a wheel of days from today on, one of hours and one of minutes. The
 * choice is read as text, "yyyy-MM-dd HH:mm".
 */
public class DateTimePicker extends BasePickerDialog implements OnWheelChangedListener {
    private static final int DAY_COUNT = 365;
    private final Calendar firstDay;
    private ArrayWheelAdapter dayAdapter;
    private ArrayWheelAdapter hourAdapter;
    private ArrayWheelAdapter minuteAdapter;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    public DateTimePicker(Activity activity) {
        super(activity);
        firstDay = Calendar.getInstance();
        // The current hour and minute are read before firstDay is cut back to midnight, because
        // they become the starting positions of the hour and minute wheels.
        int hour = firstDay.get(Calendar.HOUR_OF_DAY);
        int minute = firstDay.get(Calendar.MINUTE);
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd EEE", Locale.getDefault());
        // The loop works on a copy so firstDay stays at today's midnight. add rolls over month and
        // year ends, so the labels cover 365 consecutive days.
        Calendar day = (Calendar) firstDay.clone();
        String[] days = new String[DAY_COUNT];
        for (int i = 0; i < days.length; i++) {
            days[i] = dayFormat.format(day.getTime());
            day.add(Calendar.DATE, 1);
        }
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.format("%02d", i);
        }
        String[] minutes = new String[60];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format("%02d", i);
        }

        dayWheel = initWheel(R.id.first_wheel, dayAdapter = new ArrayWheelAdapter(activity, days, 0));
        hourWheel = initWheel(R.id.second_wheel, hourAdapter = new ArrayWheelAdapter(activity, hours, -1));
        hourWheel.setCyclic(true);
        minuteWheel = initWheel(R.id.third_wheel, minuteAdapter = new ArrayWheelAdapter(activity, minutes, -1));
        minuteWheel.setCyclic(true);
        // The hour and minute wheels are moved only after initWheel has attached this listener, so
        // a move away from 0 reaches onChanged and sets their adapters' items.
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    private WheelView initWheel(int id, ArrayWheelAdapter adapter) {
        WheelView wheel = (WheelView) contentView.findViewById(id);
        wheel.setViewAdapter(adapter);
        wheel.setVisibleItems(5);
        wheel.addChangingListener(this);
        return wheel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_date;
    }

    public Date getDate() {
        Calendar calendar = (Calendar) firstDay.clone();
        // Example: day index 2, hour 9 and minute 5 give midnight two days from today plus 09:05.
        // Seconds and milliseconds stay 0, as set in firstDay.
        calendar.add(Calendar.DATE, dayWheel.getCurrentItem());
        calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
        calendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        return calendar.getTime();
    }

    public String getResultText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(getDate());
    }

    @Override
    public String getValue() {
        return getResultText();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Any wheel that is neither the day wheel nor the hour wheel is taken to be the minute
        // wheel.
        ArrayWheelAdapter adapter = wheel == dayWheel ? dayAdapter : wheel == hourWheel ? hourAdapter : minuteAdapter;
        adapter.setSelectedItem(newValue);
    }
}
