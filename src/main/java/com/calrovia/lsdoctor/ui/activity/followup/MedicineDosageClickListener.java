/*
 * Click handler for a dosage field in MedicineActivity. It opens the activity's menu for the
 * clicked field, using the followup_v_mg text and the EditText given at construction.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MedicineDosageClickListener implements View.OnClickListener {
    final MedicineActivity activity;
    final EditText editText;

    MedicineDosageClickListener(MedicineActivity context, EditText editText) {
        this.activity = context;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // v is cast to EditText, so this listener must only be set on EditText views. The stored
        // editText is passed along unchanged.
        activity.showMenu(
                (EditText) v,
                activity
                        .getString(R.string.followup_v_mg),
                editText);
        NBSEventTraceEngine.onClickEventExit();
    }
}
