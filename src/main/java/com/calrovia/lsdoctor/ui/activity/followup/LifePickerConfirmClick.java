/*
 * Confirms a choice in the lifestyle picker dialog. It closes the dialog, then hands the picker's
 * displayed value and selected index to the listener given at construction. That listener decides
 * where the choice is stored.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.calrovia.library.picker.DateTimePickerDialog;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LifePickerConfirmClick implements View.OnClickListener {
    final FollowupLifeActivity activity;
    final DateTimePickerDialog picker;
    final FollowupManager.FollowupErrorListener callback;

    LifePickerConfirmClick(FollowupLifeActivity activity, DateTimePickerDialog picker,
                           FollowupManager.FollowupErrorListener cc){
        this.activity = activity;
        this.picker = picker;
        this.callback = cc;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        picker.dismiss();
        // The listener is called only after dismiss, so it runs with the dialog already closed.
        callback.onError(picker.getValue(),picker.getSelectedIndex());
        NBSEventTraceEngine.onClickEventExit();
    }
}
