/*
 * Two-wheel dialog for picking a pair of whole numbers from one inclusive range; both wheels list
 * the same labels, from the smaller constructor argument to the larger. Each value is minValue
 * plus its wheel index. The wheel listeners keep the first index at or above the second, so the
 * first value is the upper one. setSelection orders its moves to respect that rule, and getValue
 * joins the two values as "first/second".
 */
package com.calrovia.library.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.adapter.ArrayWheelAdapter;

public class RangeNumberPicker extends BasePickerDialog {
    private             int                  minValue;
    private             int                  maxValue;
    ArrayWheelAdapter firstAdapter  = null;
    ArrayWheelAdapter secondAdapter = null;
    WheelView         firstWheel    = null;
    WheelView         secondWheel   = null;
    private TextView upView, downView;
    private TextView  firstUnitView  = null;
    private TextView  secondUnitView = null;
    private int        initialIndex    = 0;

    public RangeNumberPicker(@NonNull Activity activity, @NonNull String unit, int indexOne, int indexTwo) {
        super(activity);
        // The arguments may come in either order; (10, 2) gives min 2 and max 10, which is nine
        // items.
        this.maxValue = Math.max(indexOne, indexTwo);
        this.minValue = Math.min(indexOne, indexTwo);

        initLayout(unit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_warning_setting;
    }

    private void initLayout(String unit) {
        firstUnitView = (TextView) contentView.findViewById(R.id.first_unit);
        secondUnitView = (TextView) contentView.findViewById(R.id.second_unit);
        setUnits(unit, unit);

        upView = (TextView) findViewById(R.id.tv_up);
        downView = (TextView) findViewById(R.id.tv_down);

        String[] values = createValues();

        firstWheel = (WheelView) contentView.findViewById(R.id.first_wheel);
        firstWheel.setCyclic(false);
        firstAdapter = new ArrayWheelAdapter(activity, values, -1);
        firstWheel.setViewAdapter(firstAdapter);
        firstWheel.addChangingListener(new RangeFirstWheelListener(this));

        secondWheel = (WheelView) contentView.findViewById(R.id.second_wheel);
        secondWheel.setCyclic(false);
        secondAdapter = new ArrayWheelAdapter(activity, values, -1);
        secondWheel.setViewAdapter(secondAdapter);
        secondWheel.addChangingListener(new RangeSecondWheelListener(this));

        setVisibleCount(3);
        // Both wheels start at the middle index, so 9 items give index 4 on each, which already
        // meets the first-not-below-second rule.
        setSelection(values.length / 2, values.length / 2);
    }

    private String[] createValues() {
        // The range is inclusive, so the count is max - min + 1, and equal arguments give a single
        // item.
        String[] values = new String[maxValue - minValue + 1];

        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.toString(minValue + i);
        }
        return values;
    }


    /**
     * These set the label beside each wheel; the constructor passes the same unit for both.
     */
    public void setUnits(String indexOne, String indexTwo) {
        firstUnitView.setText(indexOne);
        secondUnitView.setText(indexTwo);
    }

    /**
     * The first wheel is set first when it stays at or above the current second index, and again
     * after the second wheel, so neither listener compares against a stale index.
     */
    private void setSelection(int indexOne, int indexTwo) {
        if (indexOne >= secondWheel.getCurrentItem()) {
            firstWheel.setCurrentItem(indexOne);
            firstAdapter.setSelectedItem(indexOne);
        }

        secondWheel.setCurrentItem(indexTwo);
        secondAdapter.setSelectedItem(indexTwo);

        firstWheel.setCurrentItem(indexOne);
        firstAdapter.setSelectedItem(indexOne);

    }

    /**
     * The values are actual numbers, turned into indexes by subtracting minValue; they are not
     * checked against the range here.
     */
    public void setValues(int indexOne, int indexTwo) {
        setSelection(indexOne - minValue, indexTwo - minValue);
    }

    public int getFirstValue() {
        return minValue + firstWheel.getCurrentItem();
    }

    public int getSecondValue() {
        return minValue + secondWheel.getCurrentItem();
    }

    @Override
    public String getValue() {
        // For example, min 2 with indexes 5 and 1 gives "7/3".
        return String.format("%d/%d", minValue + firstWheel.getCurrentItem(), minValue + secondWheel.getCurrentItem());
    }

    public void setVisibleCount(int count) {
        this.firstWheel.setVisibleItems(count);
        this.secondWheel.setVisibleItems(count);
    }

}
