/*
 * Closes the lifestyle picker dialog without a selection, so the listener that confirming would
 * call is never invoked.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.calrovia.library.picker.DateTimePickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LifePickerDismissClick implements View.OnClickListener {
    final FollowupLifeActivity activity;
    final DateTimePickerDialog picker;

    LifePickerDismissClick(FollowupLifeActivity activity, DateTimePickerDialog picker){
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        picker.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
