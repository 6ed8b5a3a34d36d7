/*
 * Confirms a weight choice on PatientInfoActivity. It closes the picker, shows the loading dialog,
 * and sends the picked float weight with the current height and waistline, so that only weight
 * changes. WeightUpdateCallback applies the result on screen.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.calrovia.library.picker.FloatNumberPicker;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 体重选择器确认点击后的回调
class WeightPickerClickListener implements View.OnClickListener {

    final PatientInfoActivity activity;

    final FloatNumberPicker picker;

    WeightPickerClickListener(PatientInfoActivity activity, FloatNumberPicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        picker.dismiss();// 关闭选择器
        // The loading dialog stays up until WeightUpdateCallback hides it. The value comes
        // straight from getFloatValue, so no string parsing is involved.
        activity.showLoading();// 显示请求框
        // 获取选择的体重
        final float weight = picker.getFloatValue();
        // 更新用户体重
        PatientManager.getManager()
                .updatePatientHeightWeightWaistline(activity.patient.getId(), activity.patient.getHeight(), weight, activity.patient
                        .getWaistline(), new WeightUpdateCallback(this, weight));
        NBSEventTraceEngine.onClickEventExit();
    }
}
