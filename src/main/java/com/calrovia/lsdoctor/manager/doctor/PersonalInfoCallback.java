/*
 * Final stage of updatePersonalInfo. When the server accepts the request, it copies the name and
 * head image URL into the doctor obtained from getDoctor, persists it through setDoctor and
 * forwards the result. Failures are only forwarded, and the caller callback may be null.
 */
package com.calrovia.lsdoctor.manager.doctor;

import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class PersonalInfoCallback extends SimpleResponseCallback {
    final DoctorManager manager;
    final String name;
    final String headimgurl;
    final SimpleResponseCallback callback;

    PersonalInfoCallback(DoctorManager manager, String name, String headimgurl, SimpleResponseCallback callback) {
        this.manager = manager;
        this.name = name;
        this.headimgurl = headimgurl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // getDoctor may read storage when nothing is cached; setDoctor then makes that copy the
        // cached doctor. With no image path given, headimgurl is the empty string here.
        Doctor doctor = this.manager.getDoctor();
        doctor.setName(this.name);
        doctor.setHeadimgurl(this.headimgurl);
        this.manager.setDoctor(doctor);
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        if (this.callback != null) {
            this.callback.onFailure(code, msg);
        }

    }
}
