/*
 * Drop listener for the drag-sort list: it moves the dropped reply in the adapter from its old
 * index to its new one.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.mobeta.android.dslv.DragSortListView;

class QuickFeedbackDragListener implements DragSortListView.DropListener {

    final QuickFeedbackActivity activity;

    QuickFeedbackDragListener(QuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        activity.adapter.moveItem(from, to);
    }
}
