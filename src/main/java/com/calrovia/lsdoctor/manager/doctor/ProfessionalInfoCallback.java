/*
 * Completes updateProfessionalInfo. It keeps the hospital, title and department choices made for
 * the request and, once the server accepts them, writes them into the cached doctor and persists
 * through setDoctor. The caller's callback then receives this response's code and message along
 * with the result. Failures are forwarded unchanged. Unlike the sibling callbacks, it requires a
 * non-null callback.
 */
package com.calrovia.lsdoctor.manager.doctor;

import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

import java.util.List;

class ProfessionalInfoCallback extends SimpleResponseCallback {
    final DoctorManager manager;
    final HospitalStructure hospital;
    final HospitalStructure title;
    /**
     * Raw List handed straight to setDepartmentList. It holds the HospitalStructure entries passed
     * to updateProfessionalInfo.
     */
    final List departments;
    final SimpleResponseCallback callback;

    ProfessionalInfoCallback(DoctorManager manager, HospitalStructure hospital, HospitalStructure title, List departments, SimpleResponseCallback callback) {
        this.manager = manager;
        this.hospital = hospital;
        this.title = title;
        this.departments = departments;
        this.callback = callback;
    }

    /**
     * Updates mDoctor only when it is cached; only fields the request actually sent are changed.
     */
    @Override
    public void onSuccess(Object result) {
        if (this.manager.mDoctor != null) {
            if (this.hospital != null) {
                this.manager.mDoctor.setHospitalId(this.hospital.getId());
                this.manager.mDoctor.setHospitalName(this.hospital.getName());
            }

            if (this.title != null) {
                this.manager.mDoctor.setTitleId(this.title.getId());
                this.manager.mDoctor.setTitle(this.title.getName());
            }

            if (this.departments != null) {
                this.manager.mDoctor.setDepartmentList(this.departments);
            }

            this.manager.setDoctor(this.manager.mDoctor);
        }
        // Copying code and message first lets the caller read the server's status through its own
        // getters inside onSuccess.
        this.callback.setCode(this.getCode());
        this.callback.setMsg(this.getMsg());
        this.callback.onSuccess(result);
    }

    @Override
    public void onFailure(int code, String msg) {
        this.callback.onFailure(code, msg);
    }
}
