/*
 * Routes every touch on the attached view into the list view's gesture detector, and consumes the
 * event only when the detector reports it handled.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    HorizontalListViewTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
