/*
 * Holds the wheel's items and its highlighted index, and tells registered DataSetObservers
 * whenever either one changes so a wheel view can redraw. Text comes from getItemText, which uses
 * a WheelItem's name or any other object's toString. Every index read is bounds-checked, so an
 * out-of-range index returns null instead of throwing.
 */
package com.calrovia.library.picker.wheel.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.calrovia.library.picker.wheel.WheelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a WheelView taken from a list. The wheel shows each item's text (a WheelItem's name,
 * any other object's toString) and draws the selected index in the highlight colour.
 */
public class ListWheelAdapter<T> {
    protected final Context context;
    /**
     * The caller's list is stored by reference and never copied, so later edits to that list show
     * up here without a notify.
     */
    private List<T> items;
    /**
     * This index is never checked against the item count; -1 or a value past the end just makes
     * getSelectedItem return null.
     */
    private int selectedIndex;
    private final DataSetObservable observable = new DataSetObservable();

    public ListWheelAdapter(Context context, List<T> items) {
        this(context, items, 0);
    }

    protected ListWheelAdapter(Context context, List<T> items, int selectedIndex) {
        this.context = context;
        // No notify is needed here because no observer can be registered yet.
        this.items = items != null ? items : new ArrayList<T>();
        this.selectedIndex = selectedIndex;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public CharSequence getItemText(int index) {
        T item = getItem(index);
        if (item instanceof WheelItem) {
            return ((WheelItem) item).getName();
        }
        return item != null ? item.toString() : null;
    }

    public void setItems(List<T> items) {
        // The selected index is kept as it is. For example, with 5 items and index 4, setting a
        // 3-item list makes getSelectedItem return null until a new index is set.
        this.items = items != null ? items : new ArrayList<T>();
        observable.notifyChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        observable.notifyChanged();
    }

    /** The selected item, or null when the selected index lies outside the items. */
    public T getSelectedItem() {
        return getItem(selectedIndex);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
