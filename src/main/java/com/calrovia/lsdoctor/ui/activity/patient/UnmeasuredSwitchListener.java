/*
 * Copies the unmeasured-reminder switch into the activity's alert setting, storing 1 when it is
 * checked and 0 when it is unchecked.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.widget.CompoundButton;

/**未测量提醒按钮点击事件
 */
class UnmeasuredSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final AlertSettingActivity activity;

    UnmeasuredSwitchListener(AlertSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int on_off = isChecked ? 1 : 0;  //1: 开启  0：关闭
        // Only the in-memory setting object changes here; no request is made.
        activity.alertSetting.setUnmeasuredOnOff(on_off);
    }
}
