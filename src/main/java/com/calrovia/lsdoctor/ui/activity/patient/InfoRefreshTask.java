/*
 * Runnable bound to a CancelRelationshipTask. It reloads the patient's basic info through that
 * task's PatientInfoActivity.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

class InfoRefreshTask implements Runnable {

    final PatientInfoActivity.CancelRelationshipTask parent;

    InfoRefreshTask(PatientInfoActivity.CancelRelationshipTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {// 重新查询用户基本信息
        parent.activity.loadPatientInfo();
    }
}
