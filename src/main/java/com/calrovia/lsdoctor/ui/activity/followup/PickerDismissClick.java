/*
 * Closes a picker dialog on the follow-up form without applying any selection. The shared item and
 * the activity's displays are left as they were.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.calrovia.library.picker.DateTimePickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PickerDismissClick implements View.OnClickListener {
    final FollowupMakeActivity activity;
    final DateTimePickerDialog picker;

    PickerDismissClick(FollowupMakeActivity activity, DateTimePickerDialog picker){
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
