/*
 * Turns the list's pull gestures into fragment loads. Refresh restarts at page 0 and resets
 * DynamicManager's counts, while load-more requests the next page.
 */
package com.calrovia.lsdoctor.ui.fragment.dynamic;

import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;

class DynamicListRefreshListener implements XListViewListener {

	final DynamicListFragment fragment;

	DynamicListRefreshListener(DynamicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// 刷新
		final int firstItemIndex = 0;
		fragment.page = firstItemIndex;
		fragment.loadDynamics(0, true, false);// isRefresh为true
		DynamicManager.getManager().resetDynamicCount();
	}

	@Override
	public void onLoadMore() {
		if (fragment.listView != null) {
			// Raised before the request is made; DynamicListCallback.onFailure lowers it again if
			// the load fails.
			fragment.page++;
			fragment.loadDynamics(fragment.page * DynamicManager.LOAD_COUNT, false, true);
		}
	}

}
