/*
 * Pair of position callbacks bracketing one sideways drag of a row.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist.listener;

/**
 * Told when a row starts being swiped sideways and when the finger lifts.
 */
public interface SwipeListener {

    void onSwipeStart(int position);

    void onSwipeEnd(int position);
}
