/*
 * Copies the option picker's current value into the add-patient form and stores its zero-based
 * selected index in optionIndex. It then calls onValueSelected so the activity can react to the
 * new choice.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.calrovia.library.picker.DateTimePickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionPickerListener implements View.OnClickListener {

    final AddPatientActivity activity;
    final DateTimePickerDialog picker;

    OptionPickerListener(AddPatientActivity activity, DateTimePickerDialog picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.tvOptionValue.setText(picker.getValue());
        // Unlike dateIndex, no one is added here, so choosing the first entry stores 0.
        activity.optionIndex = picker.getSelectedIndex();
        activity.onValueSelected();
        NBSEventTraceEngine.onClickEventExit();
    }
}
