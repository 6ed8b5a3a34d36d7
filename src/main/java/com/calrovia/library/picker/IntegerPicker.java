/*
 * Builds a one-wheel picker of consecutive whole numbers, where wheel index i stands for minValue
 * + i; setValue and getSelectedValue use that offset to convert. The wheel opens on the middle of
 * the range, and onChanged keeps the adapter's selected index on the wheel's position.
 */
package com.calrovia.library.picker;

import android.app.Activity;
import android.widget.TextView;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.adapter.ArrayWheelAdapter;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

/**
 * One-wheel picker of the whole numbers minValue..maxValue (both included), with a unit label.
 */
public class IntegerPicker extends BasePickerDialog implements OnWheelChangedListener {
    private int minValue;
    private ArrayWheelAdapter adapter;
    private WheelView wheel;

    public IntegerPicker(Activity activity, String unit, int minValue, int maxValue) {
        super(activity);
        // The bounds may come in either order: (150, 100) gives minValue 100 and 51 labels, "100"
        // to "150", opening on index 25, which is "125".
        this.minValue = Math.min(minValue, maxValue);
        String[] values = new String[Math.abs(maxValue - minValue) + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.toString(this.minValue + i);
        }
        ((TextView) contentView.findViewById(R.id.first_unit)).setText(unit);
        wheel = (WheelView) contentView.findViewById(R.id.first_wheel);
        adapter = new ArrayWheelAdapter(activity, values, values.length / 2);
        wheel.setViewAdapter(adapter);
        wheel.setVisibleItems(5);
        wheel.setCurrentItem(values.length / 2);
        wheel.addChangingListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_single_wheel;
    }

    /** Moves the wheel to the value; a value outside the range leaves it where it is. */
    public void setValue(int value) {
        wheel.setCurrentItem(value - minValue);
        // The adapter follows the wheel's real position, not value - minValue, so the highlight
        // stays correct when the move is ignored.
        adapter.setSelectedIndex(wheel.getCurrentItem());
    }

    public String getSelectedValue() {
        return Integer.toString(minValue + wheel.getCurrentItem());
    }

    @Override
    public String getValue() {
        return getSelectedValue();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        adapter.setSelectedIndex(newValue);
    }
}
