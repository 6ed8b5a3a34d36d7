/*
 * Stores one QR code record per patient, keyed by patient id, converting between PatientQrCode and
 * its entity. getHelper creates the instance once and registers it with the DatabaseManager. A
 * save replaces any existing row with the same key.
 */
package com.calrovia.lsdoctor.database.helper;

import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.database.entity.PatientQrCodeEntity;
import com.calrovia.lsdoctor.database.entity.PatientQrCodeEntityDao;
import com.calrovia.lsdoctor.manager.patient.bean.PatientQrCode;

public class PatientQrCodeHelper extends DatabaseHelper<PatientQrCodeEntity, PatientQrCodeEntityDao> {

    protected PatientQrCodeHelper(PatientQrCodeEntityDao dao) {
        super(dao);
    }

    public static PatientQrCodeHelper getHelper() {
        DatabaseManager manager = DatabaseManager.getManager();
        PatientQrCodeHelper helper = manager.getHelper(PatientQrCodeHelper.class);
        if (helper == null) {
            synchronized (PatientQrCodeHelper.class) {
                helper = manager.getHelper(PatientQrCodeHelper.class);
                if (helper == null) {
                    helper = new PatientQrCodeHelper(manager.getDaoSession().getPatientQrCodeEntityDao());
                    manager.putHelper(helper);
                }
            }
        }
        return helper;
    }

    public void saveData(PatientQrCode patientQrCode) {
        // A null conversion result writes nothing.
        PatientQrCodeEntity entity = PatientQrCodeEntity.changeTo(patientQrCode);
        if (entity != null) {
            saveData(entity);
        }
    }

    public PatientQrCode loadDataById(String patientId) {
        // An unknown id yields a null entity, which is passed to changeTurn as is.
        PatientQrCodeEntity entity = loadData(patientId);
        return PatientQrCodeEntity.changeTurn(entity);
    }
}
