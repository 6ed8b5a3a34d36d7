/*
 * Copies the order manager's checked flag onto red dot 3 of the doctor home list; the item click
 * listener clears that dot when orders are opened.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import com.calrovia.lsdoctor.manager.order.OrderManager;

/**
 * 
 * 功能描述:标识订单
 */
class DoctorHomeOrderListener implements OrderManager.OrderChangeListener {
	final DoctorHomeFragment fragment;

	DoctorHomeOrderListener(final DoctorHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOrderChecked(boolean checked) {
		if (fragment.adapter != null) {
			fragment.adapter.setRedDot(3, checked);
		}
	}
}
