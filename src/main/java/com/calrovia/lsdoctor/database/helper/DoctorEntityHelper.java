/*
 * Stores one doctor profile per key, converting between the Doctor domain object and DoctorEntity
 * on the way in and out. getHelper creates the helper instance once and caches it in the
 * DatabaseManager.
 */
package com.calrovia.lsdoctor.database.helper;

import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.database.entity.DoctorEntity;
import com.calrovia.lsdoctor.database.entity.DoctorEntityDao;
import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;

public class DoctorEntityHelper extends DatabaseHelper<DoctorEntity, DoctorEntityDao> {
    protected DoctorEntityHelper(DoctorEntityDao dao) {
        super(dao);
    }

    public static DoctorEntityHelper getHelper() {
        DatabaseManager manager = DatabaseManager.getManager();
        DoctorEntityHelper helper = manager.getHelper(DoctorEntityHelper.class);
        if (helper == null) {
            synchronized (DoctorEntityHelper.class) {
                helper = manager.getHelper(DoctorEntityHelper.class);
                if (helper == null) {
                    helper = new DoctorEntityHelper(manager.getDaoSession().getDoctorEntityDao());
                    manager.putHelper(helper);
                }
            }
        }
        return helper;
    }

    public void saveDoctor(Doctor doctor) {
        // If the conversion yields null, nothing is written.
        DoctorEntity doctorEntity = DoctorEntity.changeTo(doctor);

        if (doctorEntity != null) {
            saveData(doctorEntity);
        }
    }

    public Doctor loadDoctor(String doctorId) {
        // Loads by primary key. When no row exists, the null entity is passed straight to
        // changeTurn, so the result depends on how that converter handles null.
        DoctorEntity loadData = loadData(doctorId);

        return DoctorEntity.changeTurn(loadData);
    }
}
