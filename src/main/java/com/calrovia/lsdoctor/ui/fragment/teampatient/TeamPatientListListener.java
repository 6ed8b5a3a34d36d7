/*
 * Forwards the list's pull-down refresh and pull-up load-more gestures to the fragment's
 * onPullRefresh and onPullLoadMore hooks.
 */
package com.calrovia.lsdoctor.ui.fragment.teampatient;

import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

class TeamPatientListListener implements XListViewListener {

	final TeamPatientListBaseFragment fragment;

	TeamPatientListListener(TeamPatientListBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.onPullRefresh();
	}

	@Override
	public void onLoadMore() {
		fragment.onPullLoadMore();
	}
}
