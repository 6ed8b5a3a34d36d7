/*
 * Persists a doctor and its assistants, then announces the change. It stamps each assistant with
 * the doctor's id, replaces that doctor's stored assistant rows, saves the doctor record and posts
 * a DoctorEvent on the default EventBus. A null doctor makes it do nothing, and a null assistant
 * list skips only the assistant step.
 */
package com.calrovia.lsdoctor.manager.doctor;

import com.calrovia.lsdoctor.database.helper.AssistantHelper;
import com.calrovia.lsdoctor.database.helper.DoctorEntityHelper;
import com.calrovia.lsdoctor.event.doctor.DoctorEvent;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;

import java.util.Iterator;

class AssistantSaveTask implements Runnable {
    final DoctorManager manager;
    final Doctor doctor;

    AssistantSaveTask(DoctorManager manager, Doctor doctor) {
        this.manager = manager;
        this.doctor = doctor;
    }

    @Override
    public void run() {
        if (this.doctor != null) {
            if (this.doctor.getAssistants() != null) {
                Iterator iterator = this.doctor.getAssistants().iterator();

                while (iterator.hasNext()) {
                    Assistant assistant = (Assistant) iterator.next();
                    // Stamping the id first means the rows saved just below are linked to this
                    // doctor.
                    assistant.setDoctorId(this.doctor.getId());
                }

                // Deleting before saving replaces the whole set, so assistants no longer in the
                // list do not linger in storage.
                AssistantHelper.getHelper().deleteByDoctorId(this.doctor.getId());
                AssistantHelper.getHelper().saveAllData(this.doctor.getAssistants());
            }

            DoctorEntityHelper.getHelper().saveDoctor(this.doctor);
            // Posted after both saves in this same run, carrying the same doctor object that was
            // stored.
            org.greenrobot.eventbus.EventBus.getDefault().post(new DoctorEvent(this.doctor));
        }

    }
}
