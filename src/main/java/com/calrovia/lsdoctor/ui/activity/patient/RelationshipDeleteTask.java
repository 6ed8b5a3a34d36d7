/*
 * Runnable that shows the unlinking progress dialog, builds a CancelRelationshipTask on the
 * activity with the patient's source type, and starts the unlink through
 * PatientInfoActivity.cancelRelationship.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

class RelationshipDeleteTask implements Runnable {

    final RelationshipDeleteListener parent;

    RelationshipDeleteTask(RelationshipDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // 显示取消关联提示框
        DialogHelper.showInput(parent.activity, ViewUtils.getString(R.string.cancel_relationship_ing));

        // 取消用户的关联关系(传入的参数与用户来源类型相关)
        PatientInfoActivity.CancelRelationshipTask task = parent.activity.new CancelRelationshipTask();
        // type is read later by CancelFailedTask, where type 2 shows the server message instead of
        // the generic string.
        task.type = parent.activity.patient.getPatientSourceType();
        PatientInfoActivity.cancelRelationship(parent.activity, task);
    }
}
