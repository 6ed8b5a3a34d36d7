/*
 * Applies a successful list result to the fragment after the callback's delay, on the fragment's
 * handler. Refresh replaces the list, while load-more and the first load append to it. The empty
 * view, page index and pull-to-load state are then updated.
 */
package com.calrovia.lsdoctor.ui.fragment.dynamic;

import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicBean;

import java.util.List;

class DynamicListUpdater implements Runnable {

	final DynamicListCallback callback;
	final List data;

	DynamicListUpdater(DynamicListCallback callback, List<DynamicBean> data) {
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {

		if (callback.isRefresh) {
			callback.fragment.dynamics.clear();
			callback.fragment.listView.stopRefresh("", true);
		} else if (callback.isLoadMore) {
			callback.fragment.listView.stopLoadMore("", true);
		}
		callback.fragment.dynamics.addAll(data);
		callback.fragment.adapter.notifyDataSetChanged();
		if (callback.fragment.dynamics.size() > 0) {
			callback.fragment.hideNoResult();
		} else {
			callback.fragment.inflateContent();
		}
		if (!callback.isRefresh && !callback.isLoadMore) {
			// Only the first load derives page from the size: for example, 7 items with a
			// LOAD_COUNT of 10 give ceil(0.7) - 1 = 0.
			callback.fragment.page = (int) (Math.ceil(callback.fragment.dynamics.size() / (float) DynamicManager.LOAD_COUNT) - 1);
		}
		callback.fragment.updatePullLoad();
	}
}
