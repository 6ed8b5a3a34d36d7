/*
 * Wraps a string array with Arrays.asList, so the list stays backed by the caller's array, and
 * hands that list and the highlighted index straight to ListWheelAdapter.
 */
package com.calrovia.library.picker.wheel.adapter;

import android.content.Context;

import java.util.Arrays;

/**
 * Items of a WheelView given as a string array; selected is the highlighted index (-1 for none).
 */
public class ArrayWheelAdapter extends ListWheelAdapter<String> {

    public ArrayWheelAdapter(Context context, String[] items, int selected) {
        // A null array throws NullPointerException inside Arrays.asList, so the superclass's
        // null-to-empty-list fallback never applies here.
        super(context, Arrays.asList(items), selected);
    }

    public void setItems(String[] items) {
        setItems(Arrays.asList(items));
    }

    public void setSelectedItem(int index) {
        setSelectedIndex(index);
    }
}
