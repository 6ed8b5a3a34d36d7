/*
 * Opens the patient's home page when the avatar of a received message is tapped, but only if that
 * message came from the chat's own patient.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.text.TextUtils;

import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.ui.activity.patient.PatientHomeActivity;
import com.calrovia.lsdoctor.ui.adapter.chat.message.MessageHolder;

//进入患者的个人主页
class PatientAvatarClickListener implements MessageHolder.Callback {

    final ChatBaseFragment fragment;
    PatientAvatarClickListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPortraitClick(LSMessage message) {
        // A null patient or message, or a patient with an empty accid, ends the click with no
        // action.
        if(fragment.patient  != null && message != null && !TextUtils.isEmpty(fragment.patient.getAccid())){
            if(!message.isSend() && (fragment.patient.getAccid().equals(message.getSender()))){
                PatientHomeActivity.start(fragment.getActivity(), message.getSessionId(), fragment.patient.getId(), fragment.patient.getPatientSourceType());
            }
        }
    }
}
