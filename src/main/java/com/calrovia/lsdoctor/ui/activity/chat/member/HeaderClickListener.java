/*
 * Handles taps on the chat header's right button: for normal patient types it opens the patient's
 * home page when a patient was found, otherwise it builds the member list and shows it in a popup.
 */
package com.calrovia.lsdoctor.ui.activity.chat.member;

import android.view.View;

import com.calrovia.lsdoctor.ui.activity.chat.bean.GroupMemberInfo;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class HeaderClickListener implements View.OnClickListener {

    final ChatMemberLoader loader;

    HeaderClickListener(ChatMemberLoader m) {
        this.loader = m;
    }

    @Override
    public void onClick(View v) {
        // Tracing enter and exit calls bracket the whole handler body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //针对 点 头像 or members show icon btn
        if (loader.isNormalPatient(loader.patientType)) {
            if (null != loader.patient)
                PatientHomeActivity.start(loader.activity, loader.patient.getId(), loader.patient.getPatientSourceType());
        } else {
            List<GroupMemberInfo> memberInfoList = loader.getMembers();
            loader.showMembersPopup(memberInfoList);
        }
        NBSEventTraceEngine.onClickEventExit();

    }
}
