/*
 * Copies the date picker's current value into the add-patient form. The text goes to the date
 * field, the selected index is stored one-based as dateIndex, and then onValueSelected lets the
 * activity react.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.calrovia.library.picker.DateTimePickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DatePickerListener implements View.OnClickListener {

    final AddPatientActivity activity;
    final DateTimePickerDialog picker;

    DatePickerListener(AddPatientActivity activity, DateTimePickerDialog picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.tvDateValue.setText(picker.getValue());
        // Example: picker index 0 stores dateIndex 1 and index 4 stores 5, whereas optionIndex
        // stays zero-based.
        activity.dateIndex = picker.getSelectedIndex() + 1;
        // The text and index are written first, so the activity sees the new values when this
        // runs.
        activity.onValueSelected();
        NBSEventTraceEngine.onClickEventExit();
    }
}
