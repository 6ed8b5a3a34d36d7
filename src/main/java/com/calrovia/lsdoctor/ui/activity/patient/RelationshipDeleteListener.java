/*
 * Handles a button of the unlink dialog. It sends a tracking event, then schedules
 * RelationshipDeleteTask on the main thread 200 ms later to show progress and start the unlink.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.schedule.ScheduleHelper;
import com.calrovia.lsdoctor.umeng.UmengTracker;

// 解除关联对话框的按钮点击
class RelationshipDeleteListener implements DialogInterface.OnClickListener {

    final PatientInfoActivity activity;

    RelationshipDeleteListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * which is not checked, so any button wired to this listener starts the unlink.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 友盟自定义事件：解除患者关联完成
        UmengTracker.trackEvent(activity, "patient_relationship_delete_done");
        // 延迟提示取消关联，之后调取取消关联接口
        ScheduleHelper.scheduleOnMainThreadDelayed(new RelationshipDeleteTask(this), 200);
    }
}
