/*
 * Builds two wheels over one item array, with the same unit label beside each. The first wheel's
 * own listener keeps its adapter's selected item on its position. Changes to the second wheel go
 * to a StartWheelLinkListener that is given this picker. The picker opens with the first wheel on
 * the last item and the second on the first item.
 */
package com.calrovia.library.picker;

import android.app.Activity;
import android.widget.TextView;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.adapter.ArrayWheelAdapter;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

/**
 * Two wheels over the same items; the second may not be set past the first (for example a lower
 * bound under an upper one). getValue gives "first/second".
 */
public class DualWheelPicker extends BasePickerDialog {
    private String[] items;
    ArrayWheelAdapter firstAdapter;
    ArrayWheelAdapter secondAdapter;
    WheelView firstWheel;
    WheelView secondWheel;

    public DualWheelPicker(Activity activity, String[] items, String unit) {
        super(activity);
        this.items = items;
        ((TextView) contentView.findViewById(R.id.first_unit)).setText(unit);
        ((TextView) contentView.findViewById(R.id.second_unit)).setText(unit);

        firstWheel = (WheelView) contentView.findViewById(R.id.first_wheel);
        firstAdapter = new ArrayWheelAdapter(activity, items, -1);
        firstWheel.setViewAdapter(firstAdapter);
        firstWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                firstAdapter.setSelectedItem(newValue);
            }
        });

        secondWheel = (WheelView) contentView.findViewById(R.id.second_wheel);
        secondAdapter = new ArrayWheelAdapter(activity, items, -1);
        secondWheel.setViewAdapter(secondAdapter);
        secondWheel.addChangingListener(new StartWheelLinkListener(this));
        // Example with items "1" to "10": the first wheel starts on "10" and the second on "1", so
        // getValue gives "10/1".
        setSelection(items.length - 1, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_warning_setting;
    }

    /** The first index is set first, so the second is checked against the new first position. */
    public void setSelection(int first, int second) {
        firstWheel.setCurrentItem(first);
        // Each adapter is set from where its wheel ended up, since setCurrentItem ignores an index
        // outside the items.
        firstAdapter.setSelectedItem(firstWheel.getCurrentItem());
        secondWheel.setCurrentItem(second);
        secondAdapter.setSelectedItem(secondWheel.getCurrentItem());
    }

    public String getFirstValue() {
        return items.length == 0 ? null : items[firstWheel.getCurrentItem()];
    }

    public String getSecondValue() {
        return items.length == 0 ? null : items[secondWheel.getCurrentItem()];
    }

    @Override
    public String getValue() {
        // With no items, both halves are null and the text is "null/null".
        return getFirstValue() + "/" + getSecondValue();
    }
}
