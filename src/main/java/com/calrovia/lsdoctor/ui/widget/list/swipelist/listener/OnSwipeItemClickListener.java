/*
 * Single-method callback that hands over the tapped SwipeMenuView and its SwipeMenu with the
 * index, so an implementation need not keep either itself.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist.listener;

import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuView;

/**
 * Told by a SwipeMenuView when one of its items is tapped; index is the item's place in the menu.
 */
public interface OnSwipeItemClickListener {

    void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index);
}
