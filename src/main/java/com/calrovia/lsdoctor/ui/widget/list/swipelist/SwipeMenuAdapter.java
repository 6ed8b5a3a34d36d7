/*
 * The wrapper calls it once for each newly built row, not on reuse.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

/**
 * An adapter whose rows get a swipe menu; createMenu fills the menu made for a row's view type.
 */
public interface SwipeMenuAdapter {

    void createMenu(SwipeMenu menu);
}
