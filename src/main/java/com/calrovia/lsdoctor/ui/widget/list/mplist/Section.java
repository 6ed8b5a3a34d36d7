/*
 * Holds one section's items in insertion order; getItem follows List.get, so an index outside
 * 0..size()-1 throws.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist;

import java.util.ArrayList;
import java.util.List;

public class Section<T> {
    List<T> items;

    public Section() {
        items = new ArrayList<>();
    }

    public int size() {
        return items.size();
    }

    public void addItem(T item) {
        items.add(item);
    }

    public T getItem(int position) {
        return items.get(position);
    }
}
