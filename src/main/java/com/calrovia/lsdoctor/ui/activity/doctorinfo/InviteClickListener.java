/*
 * Handles the invite button on DoctorEnjoyActivity by recording a tracking event and then showing
 * a share dialog.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.view.View;

import com.calrovia.lsdoctor.ui.widget.dialog.popups.ShareDialog;
import com.calrovia.lsdoctor.umeng.UmengTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class InviteClickListener implements View.OnClickListener {

    final DoctorEnjoyActivity activity;

    InviteClickListener(DoctorEnjoyActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        /**友盟统计*/
        UmengTracker.trackEvent(activity, "doctor_invite_click");

        // The dialog is created on the first click and kept on the activity, so later clicks reuse
        // the same instance.
        if (activity.shareDialog == null)
            activity.shareDialog = new ShareDialog(activity);
        activity.shareDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
