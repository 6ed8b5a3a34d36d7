/*
 * Takes the hospital notice text from the server and, when it is neither null nor empty, hands it
 * to DoctorManager to store with the application context. Failures are ignored.
 */
package com.calrovia.lsdoctor.manager.doctorteam;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.module.image.selector.util.StringUtil;

/**
 * 请求获取医院通知回调
 */
class HospitalNoticeCallback extends ObjectResponseCallback<String> {

    final DoctorTeamManager manager;

    HospitalNoticeCallback(DoctorTeamManager manager, Class<String> clazz) {
        super(clazz);
        this.manager = manager;
    }

    @Override
    public void onSuccess(String data) {
        saveNoticeContent(data);
    }

    @Override
    public void onFailure(int code, String error) {
        // 请求失败，不做处理
    }

    public void saveNoticeContent(String notice_content) {
        // For a null or empty reply no save call is made at all.
        if (!StringUtil.isNullOrEmpty(notice_content)) {
            DoctorManager.getManager().saveHospitalNoticeContent(AppContext.getContext(), notice_content);
        }
    }
}
