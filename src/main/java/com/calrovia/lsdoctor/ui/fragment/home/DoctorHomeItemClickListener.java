/*
 * Routes taps on the doctor home list to a screen chosen by the tapped row's LabeledItem type.
 * Most branches log a tracking event, start an activity and then apply the base activity's open
 * transition. Types 3 and 4 first clear their red dots, the same keys that the order listener and
 * the income callback set. Rows that are not LabeledItem, and types outside 1 to 8, do nothing,
 * because there is no default branch.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.ui.activity.device.doctor.DctDeviceListActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorCardActivity;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorInfoSetActivity;
import com.calrovia.lsdoctor.ui.activity.doctorteam.DoctorTeamQRcodeActivity;
import com.calrovia.lsdoctor.ui.activity.followup.MyFollowupActivity;
import com.calrovia.lsdoctor.ui.activity.order.DoctorIncomeActivity;
import com.calrovia.lsdoctor.ui.activity.order.DoctorOrderActivity;
import com.calrovia.lsdoctor.ui.activity.schedule.ScheduleActivity;
import com.calrovia.lsdoctor.ui.item.LabeledItem;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;
import com.calrovia.lsdoctor.umeng.UmengTracker;

class DoctorHomeItemClickListener extends XListItemClickListener {
	final DoctorHomeFragment fragment;

	DoctorHomeItemClickListener(final DoctorHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onXListItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object obj = fragment.adapter.getItem(position);
		// Only LabeledItem rows carry a type, so any other object from the adapter falls through
		// with no action.
		if (obj instanceof LabeledItem) {
			int type = ((LabeledItem) obj).getType();
			switch (type) {
			case 1:
				UmengTracker.trackEvent(fragment.getActivity(), "doctor_info_qrcode");
				// The card opens only when the certification status equals exactly 2; any other
				// value shows the uncertified message and starts no activity.
				boolean hasCert = DoctorManager.getManager().getDoctor().getCertificationStatus() == 2;
				if (hasCert) {
					DoctorCardActivity.start(fragment.getActivity());
					fragment.getBaseActivity().applyOpenTransition();
				} else {
					fragment.showMessage(fragment.getResources().getString(R.string.doctor_uncertify));
				}
				break;
			case 2:
				DoctorTeamQRcodeActivity.start(fragment.getActivity());
				fragment.getBaseActivity().applyOpenTransition();
				break;
			case 3:
				UmengTracker.trackEvent(fragment.getActivity(), "doctor_order");
				// Opening orders clears red dot 3, the key that the order listener sets from its
				// checked flag.
				if (fragment.adapter != null) {
					fragment.adapter.setRedDot(3, false);
				}
				// 订单
				DoctorOrderActivity.start(fragment.getActivity());
				fragment.getBaseActivity().applyOpenTransition();
				break;
			case 4:
				UmengTracker.trackEvent(fragment.getActivity(), "doctor_income");
				// Likewise this clears red dot 4, which the income callback sets from the order
				// manager's income-change flag.
				if (fragment.adapter != null) {
					fragment.adapter.setRedDot(4, false);
				}
				// 收益
				DoctorIncomeActivity.start(fragment.getActivity());
				fragment.getBaseActivity().applyOpenTransition();
				break;
			case 5:
				UmengTracker.trackEvent(fragment.getActivity(), "workbench_followup");
				MyFollowupActivity.start(fragment.getActivity());
				fragment.getBaseActivity().applyOpenTransition();
				break;
			case 6:
				UmengTracker.trackEvent(fragment.getActivity(), "workbench_schedule");
				ScheduleActivity.start(fragment.getActivity());
				fragment.getBaseActivity().applyOpenTransition();
				break;
			case 7:
				UmengTracker.trackEvent(fragment.getActivity(), "doctor_device");
				DctDeviceListActivity.start(fragment.getActivity(), true);
				fragment.getBaseActivity().applyOpenTransition();
				break;
			case 8:
				UmengTracker.trackEvent(fragment.getActivity(), "doctor_info_setting");
				DoctorInfoSetActivity.start(fragment.getActivity());
				fragment.getBaseActivity().applyOpenTransition();
				break;
			}
		}
	}
}
