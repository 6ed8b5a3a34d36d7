/*
 * Reacts to a tap on a member in the group members popup, opening the patient home page for the
 * patient entry and closing the popup.
 */
package com.calrovia.lsdoctor.ui.activity.chat.member;

import android.view.View;

import com.calrovia.lsdoctor.ui.activity.chat.bean.GroupMemberInfo;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.GroupMembersPopup;

class MemberSelectListener implements GroupMembersPopup.MemberClickListener {

    final ChatMemberLoader loader;

    final GroupMembersPopup popup;

    MemberSelectListener(ChatMemberLoader chatMemberLoader, GroupMembersPopup groupMembersPopup) {
        this.loader = chatMemberLoader;
        this.popup = groupMembersPopup;
    }

    @Override
    public void onMemberClick(View v, GroupMemberInfo member) {
        //成员 类型
        if (null != member && member.getType() == GroupMemberInfo.TYPE_PATIENT) {
            //点击 成员 头像 时 ...
            PatientHomeActivity.start(loader.activity, loader.patient.getId(), loader.patient.getPatientSourceType());
        }
        // Runs on every tap, so doctor and assistant entries only close the popup.
        popup.dismiss();
    }
}
