/*
 * Single callback keyed by the row's list position rather than by menu view, together with the
 * menu and the item index.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist.listener;

import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;

/**
 * Receives swipe menu item taps with the row's position in the list's adapter.
 */
public interface SwipeMenuClickHandler {

    void onSwipeItemClick(int position, SwipeMenu menu, int index);
}
