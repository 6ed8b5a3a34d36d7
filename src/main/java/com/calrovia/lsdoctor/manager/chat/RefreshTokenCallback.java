package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.bean.NIMInfoBean;
import com.calrovia.lsdoctor.manager.chat.struct.ImOperationCallback;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

/**
 * Stores the refreshed IM signature on the doctor, saves it on the database thread and reports to
 * the waiting callback, which may be null.
 */
class RefreshTokenCallback extends ObjectResponseCallback<NIMInfoBean> {

    final ChatManager manager;
    final Doctor doctor;
    final ImOperationCallback callback;

    RefreshTokenCallback(ChatManager manager, Doctor doctor, ImOperationCallback callback) {
        super(NIMInfoBean.class);
        this.manager = manager;
        this.doctor = doctor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NIMInfoBean data) {
        doctor.setAccid(data.accid);
        doctor.setToken(data.token);
        manager.runOnDbThread(new DoctorSaveRunnable(doctor));
        if (callback != null)
            callback.onSuccess();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogHelper.logImMessage("refresh im token failed, code:" + errorCode + ",errorMsg:" + errorMsg);
        if (callback != null)
            callback.onError(errorCode, errorMsg);
    }
}
