/*
 * Receives the result of one dynamic-list request from DynamicListFragment and applies it to the
 * fragment's shared list, page index and pull-to-load state. On success the data goes to a
 * DynamicListUpdater posted on the fragment's handler. On failure the page index is rolled back.
 * The two flags record whether the request came from refresh, load-more or neither, which is the
 * first load.
 */
package com.calrovia.lsdoctor.ui.fragment.dynamic;

import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicBean;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class DynamicListCallback extends ListResponseCallback<DynamicBean> {

	final DynamicListFragment fragment;
	final boolean isRefresh;
	final boolean isLoadMore;

	DynamicListCallback(DynamicListFragment fragment, Class type, boolean isRefresh, boolean isLoadMore) {
		super(type);
		this.fragment = fragment;
		this.isRefresh = isRefresh;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void onListSuccess(final List<DynamicBean> data) {
		if (fragment.listView != null) {
			fragment.handler.postDelayed(new DynamicListUpdater(this, data), 200);
		}
	}

	@Override
	public void onFailure(int errorType, String errorMessage) {
		fragment.listView.stopRefresh(errorMessage, false);
		// The list is kept as it was, so the page index goes back to the last page that it holds.
		if (isLoadMore) {
			fragment.page--;
		} else if (isRefresh) {
			// For example, if LOAD_COUNT were 10 and 25 items are kept, this gives ceil(2.5) - 1 =
			// 2.
			fragment.page = (int) (Math.ceil(fragment.dynamics.size() / (float) DynamicManager.LOAD_COUNT) - 1);
		}
		fragment.updatePullLoad();
	}

}
