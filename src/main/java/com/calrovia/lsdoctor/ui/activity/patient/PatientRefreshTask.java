/*
 * Runnable that dismisses the current dialog, notifies PatientInfoActivity that the patient
 * changed, and closes the foreground activity if it is a PatientHomeActivity.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

class PatientRefreshTask implements Runnable {

    final PatientInfoActivity activity;

    PatientRefreshTask(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogHelper.dismissCurrent();// 隐藏加载框

        // 获取当前界面
        BaseActivity currentActivity = AppContext.getInstance().getCurrentActivity();

        // The foreground activity is captured before the notification, so the close check uses
        // that earlier snapshot.
        PatientInfoActivity.notifyPatientChanged(activity);
        // 如果当前界面是患者主页，该界面关闭
        if (null != currentActivity && currentActivity instanceof PatientHomeActivity) {
            // Any foreground screen that is not a PatientHomeActivity stays open.
            currentActivity.closeActivity();
        }
    }
}
