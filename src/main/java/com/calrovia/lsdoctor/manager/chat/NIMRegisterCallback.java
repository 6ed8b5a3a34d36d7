/*
 * Handles the reply to IM account registration for a doctor: it copies the returned accid and
 * token onto the doctor, queues SaveDoctorRunnable on the database thread to store it, and logs
 * into IM with the new credentials. A failure is only logged.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.bean.NIMInfoBean;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class NIMRegisterCallback extends ObjectResponseCallback<NIMInfoBean> {

    final ChatManager manager;
    final Doctor doctor;

    NIMRegisterCallback(ChatManager chatManager, Class<NIMInfoBean> nimInfoBeanClass, Doctor doctor) {
        super(nimInfoBeanClass);
        this.manager = chatManager;
        this.doctor = doctor;
    }

    @Override
    public void onSuccess(NIMInfoBean data) {
        doctor.setAccid(data.accid);
        doctor.setToken(data.token);

        // The doctor is updated first, so the queued save stores the new accid and token.
        manager.runOnDbThread(new SaveDoctorRunnable(this));

        // Passes null as the callback, so no caller is notified of this login's outcome.
        manager.loginIM(data.accid, data.token, null);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogHelper.logImMessage("im account of doctor is not existed，and "
                + "register failed "
                + "，code:" + errorCode
                + ",errorMsg:" + errorMsg);
    }
}
