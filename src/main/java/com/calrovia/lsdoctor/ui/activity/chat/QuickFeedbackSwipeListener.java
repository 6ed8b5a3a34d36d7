/*
 * On a swipe-delete, records the reply in deletedFeedbacks and then removes it from the adapter.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeDragListView;

class QuickFeedbackSwipeListener implements SwipeDragListView.DeleteListener {

    final QuickFeedbackActivity activity;

    QuickFeedbackSwipeListener(QuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int ind) {
        // The reply is read before removeItem; reversing these two steps would record whichever
        // item shifted into that index.
        activity.deletedFeedbacks.add(activity.adapter.getFeedback(ind));
        activity.adapter.removeItem(ind);
    }
}
