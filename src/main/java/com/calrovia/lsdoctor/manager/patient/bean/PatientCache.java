/*
 * Keeps the same Patient objects in three HashMaps, keyed by id, by accid and by tid, so a caller
 * can find a patient by any one of the three keys. addPatient fills each map whose key is
 * non-empty, removePatient drops the entries under the patient's current keys, and clear empties
 * all three at once.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Patient缓存读取
 *
 */
public class PatientCache {

    private Map<String, Patient> patientsById;

    private Map<String, Patient> patientsByAccid;

    private Map<String, Patient> patientsByTid;

    public PatientCache() {
        this.patientsById = new HashMap<>();
        this.patientsByAccid = new HashMap<>();
        this.patientsByTid = new HashMap<>();
    }

    /**
     * patient must be non-null, since its getters are called before any check. A null or empty key
     * leaves only that map untouched. A second patient with an equal key replaces the first one's
     * entry in that map.
     */
    public void addPatient(Patient patient) {
        putById(patient.getId(), patient);
        putByAccid(patient.getAccid(), patient);
        putByTid(patient.getTid(), patient);
    }

    /**
     * Removal is by key, not by identity: if a different patient was added later under the same
     * id, accid or tid, that newer entry is the one removed. A null patient is ignored.
     */
    public void removePatient(Patient patient) {
        if (patient != null) {
            patientsById.remove(patient.getId());

            if (!TextUtils.isEmpty(patient.getAccid())) {
                patientsByAccid.remove(patient.getAccid());
            }

            if (!TextUtils.isEmpty(patient.getTid())) {
                patientsByTid.remove(patient.getTid());
            }
        }
    }

    private void putById(String userId, Patient patient) {
        if (!TextUtils.isEmpty(userId)) {
            patientsById.put(userId, patient);
        }
    }

    private void putByAccid(String accid, Patient patient) {
        if (!TextUtils.isEmpty(accid)) {
            patientsByAccid.put(accid, patient);
        }
    }

    private void putByTid(String tid, Patient patient) {
        if (!TextUtils.isEmpty(tid)) {
            patientsByTid.put(tid, patient);
        }
    }

    /**
     * Returns null when nothing is stored under the key; empty keys are never stored, so they
     * always give null.
     */
    public Patient getById(String userId) {
        return patientsById.get(userId);
    }

    public Patient getByAccid(String accid) {
        return patientsByAccid.get(accid);
    }

    public Patient getByTid(String tid) {
        return patientsByTid.get(tid);
    }

    public void clear() {
        patientsById.clear();
        patientsByAccid.clear();
        patientsByTid.clear();
    }
}
