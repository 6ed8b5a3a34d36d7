/*
 * Runnable that reports a failed unlink on PatientInfoActivity and picks the message from the
 * parent task's type.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

class CancelFailedTask implements Runnable {

    final PatientInfoActivity.CancelRelationshipTask parent;

    final String message;

    CancelFailedTask(PatientInfoActivity.CancelRelationshipTask parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        // 根据取消关联的关系不同提示不同信息
        String cancelMessage = ViewUtils.getString(R.string.cancel_relationship_failed);
        // Only type 2 shows the message passed in. Every other type keeps the generic
        // cancel_relationship_failed string.
        if (parent.type == 2) {
            cancelMessage = message;
        }// 提示取消关联失败
        PatientInfoActivity.showCancelFailed(parent.activity, cancelMessage);
    }
}
