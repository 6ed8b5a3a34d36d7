/*
 * A single wheel over the given texts, whose position is the index into items. onChanged keeps the
 * adapter's selected index on that position, so the current text is the highlighted one.
 */
package com.calrovia.library.picker;

import android.app.Activity;

import com.calrovia.library.picker.wheel.WheelView;
import com.calrovia.library.picker.wheel.adapter.ArrayWheelAdapter;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;

/**
 * One-wheel picker over a list of texts (periods, dates, options); the caller reads the chosen
 * text with getValue and its position with getSelectedIndex.
 */
public class DateTimePickerDialog extends BasePickerDialog implements OnWheelChangedListener {
    private String[] items;
    private ArrayWheelAdapter adapter;
    private WheelView wheel;

    public DateTimePickerDialog(Activity activity, String[] items) {
        super(activity);
        this.items = items;
        wheel = (WheelView) contentView.findViewById(R.id.first_wheel);
        adapter = new ArrayWheelAdapter(activity, items, 0);
        wheel.setViewAdapter(adapter);
        wheel.setVisibleItems(5);
        wheel.addChangingListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.picker_single_wheel;
    }

    public void setSelectedIndex(int index) {
        wheel.setCurrentItem(index);
        // The wheel ignores an index outside the list, so the adapter is set from where the wheel
        // actually is, not from index.
        adapter.setSelectedIndex(wheel.getCurrentItem());
    }

    public int getSelectedIndex() {
        return wheel.getCurrentItem();
    }

    /** The chosen text, or null when the list is empty. */
    @Override
    public String getValue() {
        // Reads by the wheel's position, which stays within the items whenever the list is not
        // empty.
        return items.length == 0 ? null : items[wheel.getCurrentItem()];
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        adapter.setSelectedIndex(newValue);
    }
}
