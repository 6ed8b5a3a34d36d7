/*
 * Blocks selection of tab position 1 until the current doctor is certified, showing a toast
 * instead. The tab indicator asks canSelect before it switches tabs.
 */
package com.calrovia.lsdoctor.ui.activity.home;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.ui.widget.indicator.IconTabPageIndicator;

/**
 * 切换页面拦截接口
 */
class CertifyTabGuard implements IconTabPageIndicator.TabSelectInterceptor {
	final HomeActivity activity;

	CertifyTabGuard(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canSelect(int pos) {

		// Certification is read from the doctor manager on each call rather than cached here, so
		// every position other than 1 passes.
		if (pos == 1 && !DoctorManager.getManager().getDoctor().hasCertify()) {
			activity.showToast(R.string.not_permission_before_certify);
			return false;
		} else {
			return true;
		}
	}
}
