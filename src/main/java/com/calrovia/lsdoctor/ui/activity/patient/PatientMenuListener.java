/*
 * Dispatches the patient home popup menu by item id: 1 loads the alert settings, 2 opens follow-up
 * history, 3 opens device binding, and 4 opens data-collection entry. Each case first sends its
 * own tracking event. Any other id does nothing.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.ui.activity.device.bind.BindDeviceActivity;
import com.calrovia.lsdoctor.ui.activity.followup.HistoryActivity;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.MenuPopup;
import com.calrovia.lsdoctor.umeng.UmengTracker;

class PatientMenuListener implements MenuPopup.MenuItemListener {

    final PatientHomeActivity activity;

    PatientMenuListener(PatientHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemSelected(int position, String itemText, int itemId) {
        // The action is chosen by itemId, not by position, so reordering the menu does not change
        // which action runs.
        switch (itemId) {
            case 1:// 设置警标
                // 友盟自定义事件:警标设置
                UmengTracker.trackEvent(activity, "patient_alert_setting");
                // No screen opens from here; loading is handed to the activity.
                activity.loadAlertSetting();
                break;
            case 2:// 随访
                // 友盟自定义事件：发起随访
                UmengTracker.trackEvent(activity, "patient_followup");
                HistoryActivity.start(activity, activity.getPatient()
                        .getId());
                activity.overridePageTransition();
                break;
            case 3:// 添加设备
                // 友盟自定义事件：添加设备
                UmengTracker.trackEvent(activity, "patient_device_add1");
                // Passes the patient id, a fixed 1 and the patient's source type.
                BindDeviceActivity.start(activity, activity.getPatient()
                        .getId(), 1, activity.getPatient()
                        .getPatientSourceType());
                activity.overridePageTransition();
                break;
            case 4:// 数据采集录入
                // 友盟自定义事件：采集录入患者测量数据
                UmengTracker.trackEvent(activity, "patient_data_collect");
                // Unlike cases 2 and 3, this case reads activity.patient directly and applies no
                // page transition.
                CollectingDataActivity.start(activity, activity.patient.getId());// 数据采集录入
                break;
            default:
                break;
        }
    }
}
