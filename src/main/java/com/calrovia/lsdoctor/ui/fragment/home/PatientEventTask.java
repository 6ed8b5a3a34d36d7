/*
 * Applies a patient status event. It always ends the pull-to-refresh first. On success it reloads
 * everything for code 1, or refreshes the patient lists and rebuilds the groups for code 3. On
 * failure it shows the event's message.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import com.calrovia.lsdoctor.event.status.StatusEvent;

/**
 * 
 * 功能描述：患者组发生变化事件
 */
class PatientEventTask implements Runnable {
	final PatientListFragment fragment;
	final StatusEvent event;

	PatientEventTask(final PatientListFragment fragment, final StatusEvent event) {
		this.fragment = fragment;
		this.event = event;
	}

	@Override
	public void run() {
		fragment.listView.stopRefresh("", true);
		if (event.success) {
			switch (event.code) {
			case 1:
				fragment.reloadAll();
				break;
			case 3:
				fragment.refreshNormalPatients();
				fragment.refreshPersonPayed();
				fragment.rebuildGroups();
				break;
			}
		} else {
			fragment.showMessage(event.message);
		}
	}
}
