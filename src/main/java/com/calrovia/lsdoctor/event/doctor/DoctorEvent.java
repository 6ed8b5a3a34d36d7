/*
 * Event that carries one Doctor object to listeners in a public field.
 */
package com.calrovia.lsdoctor.event.doctor;

import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;

public class DoctorEvent {
    public Doctor doctor = null;

    public DoctorEvent(Doctor doctor) {
        this.doctor = doctor;
    }
}
