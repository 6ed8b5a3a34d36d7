/*
 * Copies the picker's chosen date and time text into the form's date field when the picker is
 * confirmed.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.view.View;

import com.calrovia.library.picker.DateTimePicker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 选择完 日期时间
 */
class PickerConfirmClickListener implements View.OnClickListener {

    final ScheduleCreateActivity activity;
    final DateTimePicker picker;

    PickerConfirmClickListener(ScheduleCreateActivity activity, DateTimePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the displayed text is changed here; the picker is supplied through the constructor.
        activity.dateText.setText(picker.getResultText());
        NBSEventTraceEngine.onClickEventExit();
    }
}
