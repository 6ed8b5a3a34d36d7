/*
 * Applies the chosen height to the add-patient form. The picker's value is parsed into the
 * activity's height, shown with a "cm" suffix, and then the picker is closed.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;
import android.widget.TextView;

import com.calrovia.library.picker.NumberPickerDialog;
import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**身高选择点击事件
 */
class HeightPickerListener implements View.OnClickListener {

    final AddPatientActivity activity;
    final NumberPickerDialog picker;

    HeightPickerListener(AddPatientActivity activity, NumberPickerDialog picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The label is looked up by id on every click rather than held as a field.
        TextView tvHeightValue = (TextView) activity.findViewById(R.id.tvHeightValue);
        // Integer.valueOf throws NumberFormatException for a non-numeric value. Example: "170"
        // sets height 170 and the label "170cm".
        activity.height = Integer.valueOf(picker.getValue());
        tvHeightValue.setText(picker.getValue() + "cm");
        // The picker is closed only after both the field and the label are updated.
        picker.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
