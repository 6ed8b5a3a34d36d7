/*
 * Wires the list's pull gestures to the activity: load-more calls activity.loadMore(), while
 * pull-to-refresh does nothing because onRefresh is empty.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

class PatientStudySelectRefreshListener implements XListViewListener {

    final PatientStudySelectActivity activity;

    PatientStudySelectRefreshListener(PatientStudySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
