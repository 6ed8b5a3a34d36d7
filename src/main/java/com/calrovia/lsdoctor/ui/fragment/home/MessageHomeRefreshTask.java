/*
 * Stops the message list's pull-to-refresh indicator when run, and does nothing if the list view
 * is null.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

class MessageHomeRefreshTask implements Runnable {
	final MessageHomeFragment fragment;

	MessageHomeRefreshTask(final MessageHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.listView != null) {
			fragment.listView.stopRefresh("", true);
		}
	}
}
