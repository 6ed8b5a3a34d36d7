/*
 * Caches patient lists per source type and optional doctor team, replacing the stored set each
 * time a new list is saved. Patients become entities by serializing them to JSON and parsing that
 * JSON into the entity type. The nested risk factors and assistant id list are stored as JSON
 * strings in their own fields, and reading reverses the process. savePatientList and
 * loadAllPatient are synchronized on the helper, so a save's delete-then-insert does not
 * interleave with another save or load through these methods.
 */
package com.calrovia.lsdoctor.database.helper;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calrovia.lsdoctor.database.DatabaseManager;
import com.calrovia.lsdoctor.database.entity.PatientEntity;
import com.calrovia.lsdoctor.database.entity.PatientEntityDao;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.patient.bean.CardiovascularRisk;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PatientEntityHelper extends DatabaseHelper<PatientEntity, PatientEntityDao> {
    private PatientEntityHelper(PatientEntityDao dao) {
        super(dao);
    }

    public static PatientEntityHelper getHelper() {
        DatabaseManager manager = DatabaseManager.getManager();
        PatientEntityHelper helper = manager.getHelper(PatientEntityHelper.class);
        if (helper == null) {
            synchronized (PatientEntityHelper.class) {
                helper = manager.getHelper(PatientEntityHelper.class);
                if (helper == null) {
                    helper = new PatientEntityHelper(manager.getDaoSession().getPatientEntityDao());
                    manager.putHelper(helper);
                }
            }
        }
        return helper;
    }

    /**
     * All patients in one call are expected to share the source type and team of the first
     * non-null patient, since only rows for that pair are cleared.
     */
    public synchronized void savePatientList(List<Patient> patients) {
        if (patients == null || patients.isEmpty()) {
            return;
        }

        List<PatientEntity> list = new ArrayList<>(patients.size());

        boolean bFinishClear = false;

        for (Patient patient : patients) {
            if (patient == null) {
                continue;
            }

            // Clearing happens once, on the first non-null patient, before anything is inserted. A
            // list holding only nulls deletes nothing and saves an empty list, which the base
            // class ignores.
            if (!bFinishClear) {
                bFinishClear = true;
                deletePatientBySourceType(patient.getPatientSourceType(), patient.getDoctorTeamId());
            }

            // A failed conversion returns null and is skipped. Because the old rows were already
            // deleted, that patient disappears from the store.
            PatientEntity patientEntity = changeToPatientEntity(patient);

            if (patientEntity != null) {
                list.add(patientEntity);
            }
        }
        saveData(list);
    }

    /**
     * Rows are selected exactly as in savePatientList; a null or empty team id matches on type
     * alone.
     */
    public synchronized List<Patient> loadAllPatient(int type, String doctorTeamId) {
        List<Patient> resultPatient = new ArrayList<>();

        List<PatientEntity> list = queryBySourceType(type, doctorTeamId);
        if (list == null || list.isEmpty()) {
            return resultPatient;
        }

        for (PatientEntity item : list) {
            // Rows that fail to convert are left out rather than failing the whole load.
            Patient change = changeToPatient(item);
            if (change != null) {
                resultPatient.add(change);
            }
        }
        return resultPatient;
    }

    @Nullable
    public Patient changeToPatient(PatientEntity item) {
        // The JSON round trip copies fields whose names match between entity and bean; fields kept
        // as JSON text are parsed separately below.
        if (item == null) {
            return null;
        }
        Patient change = null;
        try {
            String jsonStr = JsonUtils.toJsonString(item);
            change = JsonUtils.parseBean(jsonStr, Patient.class);
            // Risk factors are stored as a JSON object string, and only non-empty strings are
            // parsed.
            if (!TextUtils.isEmpty(item.getCardiovascularRiskFactorsStr())) {
                change.setCardiovascularRiskFactors(JsonUtils.parseBean(item.getCardiovascularRiskFactorsStr(), CardiovascularRisk.class));
            }
            if (!TextUtils.isEmpty(item.getAssistantIdStr())) {

                change.setAssistantId(JsonUtils.parseStringList(item.getAssistantIdStr()));

            }

            // Source type is copied by hand because the entity's accessor name differs from the
            // bean's; team id is set the same way.
            change.setPatientSourceType(item.getMPatientSourceType());
            change.setDoctorTeamId(item.getDoctorTeamId());
        } catch (Exception e) {
            LogHelper.logError("default", e.getMessage());
        }
        return change;
    }

    @Nullable
    public PatientEntity changeToPatientEntity(Patient item) {
        if (item == null) {
            return null;
        }

        PatientEntity change = null;
        try {
            // Mirrors changeToPatient: common fields are copied through JSON, then the nested
            // objects are stored as JSON strings.
            String jsonStr = JsonUtils.toJsonString(item);
            change = JsonUtils.parseBean(jsonStr, PatientEntity.class);
            if (item.getCardiovascularRiskFactors() != null) {
                change.setCardiovascularRiskFactorsStr(JsonUtils.toJsonString(item.getCardiovascularRiskFactors()));
            }

            if (item.getAssistantId() != null) {
                change.setAssistantIdStr(JsonUtils.toJsonStringList(item.getAssistantId()));
            }

            change.setMPatientSourceType(item.getPatientSourceType());
            change.setDoctorTeamId(item.getDoctorTeamId());
        } catch (Exception e) {
            LogHelper.logError("default", e.getMessage());
        }
        return change;
    }

    private void deletePatientBySourceType(int type, String doctorTeamId) {
        List<PatientEntity> list = queryBySourceType(type, doctorTeamId);
        // A null query result skips the delete; an empty list reaches deleteData, which returns
        // early.
        if (list == null) {
            return;
        }
        deleteData(list);
    }

    private List<PatientEntity> queryBySourceType(int type, String doctorTeamId) {
        // Builds the raw WHERE fragment with both values bound as parameters; the int type is
        // passed as its decimal string, so type 2 binds "2".
        StringBuffer where = new StringBuffer("WHERE ");

        where.append("PATIENT_SOURCE_TYPE = ? ");
        // The team condition is added only for a non-empty team id, so a null or empty id covers
        // all teams of that type.
        if (!TextUtils.isEmpty(doctorTeamId)) {
            where.append("AND DOCTOR_TEAM_ID = ?");
            return queryData(where.toString(), String.valueOf(type), doctorTeamId);
        } else {
            return queryData(where.toString(), String.valueOf(type));
        }
    }

}
