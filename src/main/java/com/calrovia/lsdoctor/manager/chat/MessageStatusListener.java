/*
 * Listens for IM message outcomes. A received message is posted as a ChatMessageSendEvent with a
 * null error; a failed send is logged, tracked, posted with its error text and, for code 10015,
 * triggers a team lookup for the patient owning the session, whose GetTeamCallback then updates
 * the tid.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.event.chat.ChatMessageSendEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.bean.GetTeamBean;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.chat.struct.MessageListener;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.umeng.UmengTracker;

class MessageStatusListener implements MessageListener {

    final ChatManager manager;

    MessageStatusListener(ChatManager chatManager) {
        this.manager = chatManager;
    }

    @Override
    public void onMessageReceived(LSMessage message) {
        // Passes null as the error, unlike the failure path, which passes the error text.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ChatMessageSendEvent(message, null));
    }


    @Override
    public void onMessageSendFailed(LSMessage msg, int code, String err) {
        LogHelper.logImMessage("im send message status error,msg id :" + msg.getMsgId() + ",error:" + err + ",code:" + code);

        UmengTracker.trackPageView(AppContext.getContext(), "im send message failed, error:" + err + ",code:" + code);

        org.greenrobot.eventbus.EventBus.getDefault().post(new ChatMessageSendEvent(msg, err));

        // Only code 10015 has a follow-up; every other code stops after the event.
        switch (code) {
            case 10015:
                // The message's session id is looked up as a patient tid; with no matching patient
                // no lookup is made.
                Patient patient = PatientManager.getManager().getPatientByTid(msg.getSessionId());
                if (patient != null) {
                    manager.getIMTeam(AppContext.getContext(), patient, new GetTeamCallback(this, GetTeamBean.class, patient, msg));
                }
                break;
        }
    }
}
