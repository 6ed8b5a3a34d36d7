/*
 * The defaults give every row a swipe but an empty menu, and close the menu after any item tap;
 * subclasses override what they need.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.widget.BaseAdapter;

/**
 * Adapter for XSwipeListView. Rows for which isSwipeEnabled holds can be swiped open to show the
 * menu createMenu fills; a tap on a menu item goes to onMenuItemClick, and the menu closes again
 * unless that returns true.
 */
public abstract class SwipeListAdapter extends BaseAdapter implements SwipeMenuAdapter {

    public boolean isSwipeEnabled(int position) {
        // Asked again each time a row is bound, recycled rows included, so the answer can change
        // with position.
        return true;
    }

    /**
     * Adds no items here; subclasses fill the menu.
     */
    @Override
    public void createMenu(SwipeMenu menu) {
    }

    /**
     * @param position the row's position in this adapter
     * @param index    the tapped item's place in the menu
     * @return true to leave the menu open
     */
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        return false;
    }
}
