/*
 * A Runnable that requests a new layout pass on the held list view when it runs.
 */
package com.calrovia.lsdoctor.ui.widget;

class HorizontalListViewLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
