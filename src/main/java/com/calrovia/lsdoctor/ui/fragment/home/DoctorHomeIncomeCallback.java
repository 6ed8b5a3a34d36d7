/*
 * Marks home item 4 with a red dot when the order manager reports an income change, reading the
 * flag from the manager rather than from the response body.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.manager.order.bean.IncomeDetail;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class DoctorHomeIncomeCallback extends ObjectResponseCallback<IncomeDetail> {
	final DoctorHomeFragment fragment;

	DoctorHomeIncomeCallback(final DoctorHomeFragment fragment, Class<IncomeDetail> clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(IncomeDetail incomeDetail) {
		boolean changed = OrderManager.getManager().isChangeIncome();
		// The adapter may not exist yet when the response arrives, so the dot update is skipped
		// then.
		if (fragment.adapter != null) {
			fragment.adapter.setRedDot(4, changed);
		}
	}

	@Override
	public void onFailure(int retCode, String message) {

	}
}
