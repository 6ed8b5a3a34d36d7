/*
 * Ends the doctor home list's pull-to-refresh animation when run, and skips this if the list view
 * is not built.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

/**
 * 
 * 功能描述:下拉刷新
 */
class DoctorHomeRefreshTask implements Runnable {
	final DoctorHomeFragment fragment;

	DoctorHomeRefreshTask(final DoctorHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.listView != null) {
			fragment.listView.stopRefresh("", true);
		}
	}
}
