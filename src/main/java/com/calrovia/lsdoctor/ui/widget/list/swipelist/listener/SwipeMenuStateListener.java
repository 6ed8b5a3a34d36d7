/*
 * Pair of position callbacks, one for each direction of a menu's change.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist.listener;

/**
 * Told when a row's swipe menu has opened or closed.
 */
public interface SwipeMenuStateListener {

    void onMenuOpen(int position);

    void onMenuClose(int position);
}
