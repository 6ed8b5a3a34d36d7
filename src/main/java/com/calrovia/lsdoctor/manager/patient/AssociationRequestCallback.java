package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.manager.patient.bean.AssociationRequest;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.Collections;
import java.util.List;

class AssociationRequestCallback extends ListResponseCallback<AssociationRequest> {

    final PatientManager manager;
    final ListResponseCallback callback;

    AssociationRequestCallback(PatientManager manager, Class clazz, ListResponseCallback callback) {
        super(clazz);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onListSuccess(final List<AssociationRequest> list) {

        //排序
        if (list != null && !list.isEmpty()) {
            Collections.sort(list);
        }

        if (callback != null) {
            manager.runOnMainThread(new AssociationSuccessTask(this, list));
        }
    }

    @Override
    public void onFailure(final int code, final String message) {
        if (callback != null) {
            manager.runOnMainThread(new AssociationErrorTask(this, code, message));
        }
    }
}
