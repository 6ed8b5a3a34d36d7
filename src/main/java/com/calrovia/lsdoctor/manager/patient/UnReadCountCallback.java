package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.event.device.PageIndexEvent;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

import org.greenrobot.eventbus.EventBus;

class UnReadCountCallback extends ObjectResponseCallback<Integer> {

    final PatientManager manager;

    UnReadCountCallback(PatientManager manager, Class clazz) {
        super(clazz);
        this.manager = manager;
    }

    @Override
    public void onSuccess(Integer response) {
        if (response != null) {
            manager.unReadCount = response;
            EventBus.getDefault().post(new PageIndexEvent(manager.unReadCount));
        }
    }

    @Override
    public void onFailure(int code, String message) {

    }

}
