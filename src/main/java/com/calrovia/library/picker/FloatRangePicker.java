/*
 * Builds a two-wheel range picker over one shared array of labels in tenths. A wheel index i
 * stands for (minTenths + i) / 10, so getMinValue, getMaxValue and setValues convert between
 * indices and values with that single offset. Both wheels report to onChanged, which turns back
 * any move that would leave the first (upper) index below the second (lower) one.
 */
package com.calrovia.library.picker;

import android.app.Activity;
import android.widget.TextView;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.adapter.ArrayWheelAdapter;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

/**
 * Range picker over one-decimal numbers between two bounds (in steps of 0.1). The first wheel
 * holds the upper value and the second the lower one; the upper may not drop below the lower.
 */
public class FloatRangePicker extends BasePickerDialog implements OnWheelChangedListener {
    private final int minTenths;
    private final String[] values;
    private ArrayWheelAdapter firstAdapter;
    private ArrayWheelAdapter secondAdapter;
    private WheelView firstWheel;
    private WheelView secondWheel;

    public FloatRangePicker(Activity activity, String unit, float bound1, float bound2) {
        super(activity);
        // The bounds may come in either order, as in RangeNumberPicker.
        minTenths = Math.round(Math.min(bound1, bound2) * 10);
        int maxTenths = Math.round(Math.max(bound1, bound2) * 10);
        values = new String[maxTenths - minTenths + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format("%.1f", (minTenths + i) / 10.0);
        }
        ((TextView) contentView.findViewById(R.id.first_unit)).setText(unit);
        ((TextView) contentView.findViewById(R.id.second_unit)).setText(unit);

        firstWheel = (WheelView) contentView.findViewById(R.id.first_wheel);
        firstAdapter = new ArrayWheelAdapter(activity, values, -1);
        firstWheel.setViewAdapter(firstAdapter);
        firstWheel.setVisibleItems(3);
        firstWheel.addChangingListener(this);

        secondWheel = (WheelView) contentView.findViewById(R.id.second_wheel);
        secondAdapter = new ArrayWheelAdapter(activity, values, -1);
        secondWheel.setViewAdapter(secondAdapter);
        secondWheel.setVisibleItems(3);
        secondWheel.addChangingListener(this);

        // Opens with the upper wheel on the largest value and the lower wheel on the smallest,
        // which is the widest range.
        setSelection(values.length - 1, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_warning_setting;
    }

    /** Puts the wheels at the given lower and upper values; values off the scale are ignored. */
    public void setValues(float low, float high) {
        // Example with minTenths 360: setValues(36.5, 37.2) asks for upper index 12 and lower
        // index 5.
        setSelection(Math.round(high * 10) - minTenths, Math.round(low * 10) - minTenths);
    }

    /** The wheel moving away from the other goes first, so the rule never turns either back. */
    private void setSelection(int firstIndex, int secondIndex) {
        // Example: with the lower wheel on 5, asking for upper 3 and lower 1 moves the lower wheel
        // first. Moving the upper wheel to 3 first would be turned back, because 3 is under 5.
        if (firstIndex >= secondWheel.getCurrentItem()) {
            firstWheel.setCurrentItem(firstIndex);
            secondWheel.setCurrentItem(secondIndex);
        } else {
            secondWheel.setCurrentItem(secondIndex);
            firstWheel.setCurrentItem(firstIndex);
        }
        firstAdapter.setSelectedItem(firstWheel.getCurrentItem());
        secondAdapter.setSelectedItem(secondWheel.getCurrentItem());
    }

    public float getMinValue() {
        return (minTenths + secondWheel.getCurrentItem()) / 10f;
    }

    public float getMaxValue() {
        return (minTenths + firstWheel.getCurrentItem()) / 10f;
    }

    @Override
    public String getValue() {
        return values[firstWheel.getCurrentItem()] + "/" + values[secondWheel.getCurrentItem()];
    }

    /** A move that would put the upper value under the lower one is turned back. */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        boolean first = wheel == firstWheel;
        if (firstWheel.getCurrentItem() < secondWheel.getCurrentItem()) {
            // Turning back calls onChanged again with the two values swapped. The indices are in
            // order by then, so that second call puts the adapter's item back on oldValue.
            wheel.setCurrentItem(oldValue);
            return;
        }
        (first ? firstAdapter : secondAdapter).setSelectedItem(newValue);
    }
}
