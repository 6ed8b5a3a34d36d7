/*
 * Confirms a waist choice on PatientInfoActivity. It closes the picker, shows the loading dialog,
 * and sends the new waistline with the patient's current height and weight, so that only waistline
 * changes. WaistUpdateCallback applies the result on screen.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.calrovia.library.picker.IntegerPicker;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 腰围选择器确认点击后的回调
class WaistPickerClickListener implements View.OnClickListener {

    final PatientInfoActivity activity;

    final IntegerPicker picker;

    WaistPickerClickListener(PatientInfoActivity activity, IntegerPicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        picker.dismiss();// 关闭选择器
        // The loading dialog stays up until WaistUpdateCallback hides it. The selected value is
        // then parsed as an int, so a non-numeric value would throw NumberFormatException while
        // the dialog is showing.
        activity.showLoading();// 显示请求框
        // 获取选择的腰围
        int waist = Integer.valueOf(picker.getSelectedValue());
        // 更新用户的腰围
        PatientManager.getManager()
                .updatePatientHeightWeightWaistline(activity.patient.getId(), activity.patient.getHeight(), activity.patient.getWeight(),
                        waist, new WaistUpdateCallback(this, waist));
        NBSEventTraceEngine.onClickEventExit();
    }
}
