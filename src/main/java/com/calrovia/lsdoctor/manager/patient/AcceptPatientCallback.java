package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.event.device.PageIndexEvent;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import org.greenrobot.eventbus.EventBus;

class AcceptPatientCallback extends ObjectResponseCallback<Patient> {

    final PatientManager manager;
    final boolean success;
    final SimpleResponseCallback callback;

    AcceptPatientCallback(PatientManager manager, Class clazz, boolean success, SimpleResponseCallback callback) {
        super(clazz);
        this.manager = manager;
        this.success = success;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Patient patient) {

        //添加到Patient列表
        if (success) {
            manager.addPatient(patient);
        }

        //未读数刷新
        manager.unReadCount--;
        EventBus.getDefault().post(new PageIndexEvent(manager.unReadCount));

        callback.onSuccess(null);
    }

    @Override
    public void onFailure(int code, String message) {
        callback.onFailure(code, message);
    }
}
