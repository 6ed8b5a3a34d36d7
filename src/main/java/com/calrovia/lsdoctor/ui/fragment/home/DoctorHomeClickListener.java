/*
 * Routes clicks for the doctor home screen. A click on rlInfo records the workbench_system Umeng
 * event and opens the system messages screen. A click on ivHead records workbench_information and
 * opens doctor info. Both are followed by the base activity's open transition, and any other id
 * does nothing.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.doctorinfo.DoctorInfoActivity;
import com.calrovia.lsdoctor.ui.activity.systemmsg.SystemMsgActivity;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * DoctorHomeFragment 头像与系统消息的点击监听
 */
class DoctorHomeClickListener implements View.OnClickListener {

    /**
     * Used to reach the host activity for tracking, for starting screens and for the transition.
     */
    final DoctorHomeFragment fragment;

    DoctorHomeClickListener(DoctorHomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rlInfo:
                UmengTracker.trackEvent(fragment.getActivity(), "workbench_system");
                SystemMsgActivity.start(fragment.getActivity());
                fragment.getBaseActivity().applyOpenTransition();
                break;
            case R.id.ivHead:
                UmengTracker.trackEvent(fragment.getActivity(), "workbench_information");
                DoctorInfoActivity.start(fragment.getActivity());
                fragment.getBaseActivity().applyOpenTransition();
                break;
            default:
                break;
        }
        // The exit call sits after the switch so that it pairs with the enter call for every id,
        // including the default case.
        NBSEventTraceEngine.onClickEventExit();
    }
}
