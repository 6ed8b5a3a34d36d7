/*
 * Tags each patient in a history page with a source type, appends the page to the manager's
 * mPatientList and hands the caller the whole accumulated list.
 */
package com.calrovia.lsdoctor.manager.hospital.later;

import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class PatientListCallback extends ListResponseCallback<Patient> {
    final HospitalLaterManager manager;
    final ListResponseCallback callback;
    PatientListCallback(HospitalLaterManager manager,Class c,ListResponseCallback callback){
        super(c);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onListSuccess(List<Patient> result) {
        if (result!=null){
            List<Patient> patientList = PatientManager.getManager().getPatients();
            for(Patient patient : result){
                // Default is 4; if the id also appears in PatientManager's list it becomes 5 when
                // isInConsultService() is true, else 1. Example: a patient in both lists but not
                // in consult service ends as 1.
                patient.setPatientSourceType(4);
                if (patientList!=null){
                    for(Patient pm : patientList){
                        if (pm.getId().equals(patient.getId())){
                            if (patient.isInConsultService()){
                                patient.setPatientSourceType(5);
                            }else {
                                patient.setPatientSourceType(1);
                            }
                        }
                    }
                }
            }
            manager.mPatientList.addAll(result);
            // The caller gets the list accumulated across pages, not just this page; callback must
            // be non-null here.
            callback.onListSuccess(manager.mPatientList);
        }else {
            // A null page is reported as failure code -1 with an empty message.
            onFailure(-1,"");
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        callback.onFailure(code,msg);
    }


}
