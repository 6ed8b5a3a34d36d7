/*
 * Click handler for the change-team control that asks the hosting DoctorTeamQRcodeActivity to
 * change team. It does nothing when the fragment is detached or hosted elsewhere. The trace
 * engine's exit call is made on both paths, so every enter is paired.
 */
package com.calrovia.lsdoctor.ui.fragment.doctorteam;

import android.app.Activity;
import android.view.View;

import com.calrovia.lsdoctor.ui.activity.doctorteam.DoctorTeamQRcodeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChangeTeamClickListener implements View.OnClickListener {

    final DoctorTeamQRCodeFragment fragment;

    ChangeTeamClickListener(DoctorTeamQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so this guard covers both a
        // missing host and a different one.
        if (activity == null || !(activity instanceof DoctorTeamQRcodeActivity)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        DoctorTeamQRcodeActivity teamQRcodeActivity = (DoctorTeamQRcodeActivity)activity;
        teamQRcodeActivity.changeTeam();
        NBSEventTraceEngine.onClickEventExit();
    }

}
