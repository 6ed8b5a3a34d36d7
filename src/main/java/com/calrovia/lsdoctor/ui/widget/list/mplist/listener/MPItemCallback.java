/*
 * Receives the flat position and the item chosen in a multi-page list.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist.listener;

public interface MPItemCallback<T> {
    void onItemSelected(int position, T item);
}
