/*
 * Handles the reply to the team lookup that MessageStatusListener starts after a failed send. On
 * success it posts the tid change, stores the new tid on the patient and on the failed message,
 * and asks the manager to update the patient's tid; on failure code 410 it asks the manager to
 * create a team for the patient instead.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.event.chat.TeamIdChangedEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.bean.GetTeamBean;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class GetTeamCallback extends ObjectResponseCallback<GetTeamBean> {

    final MessageStatusListener outer;
    final Patient patient;
    final LSMessage msg;

    GetTeamCallback(MessageStatusListener messageStatusListener,
                    Class<GetTeamBean> getTeamBeanClass,
                    Patient patient,
                    LSMessage msg) {
        super(getTeamBeanClass);
        outer = messageStatusListener;
        this.patient = patient;
        this.msg = msg;
    }

    @Override
    public void onSuccess(GetTeamBean data) {
        LogHelper.logImMessage("get team success");
        // Posted before setTid, so the event carries the patient's old tid next to the new one.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TeamIdChangedEvent(patient.getTid(), data.getTid()));
        patient.setTid(data.getTid());
        msg.setSessionId(data.getTid()); //reset newTid
        outer.manager.updateTid(patient);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogHelper.logImMessage("get team failed,code:" + errorCode);
        // Any other failure code is only logged.
        if (errorCode == 410)
            outer.manager.createIMTeam(patient);
    }
}
