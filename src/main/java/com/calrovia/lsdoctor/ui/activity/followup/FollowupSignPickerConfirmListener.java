/*
 * Confirm-button handler for a picker dialog on FollowupSignActivity. It copies the picker's value
 * into the given TextView, hands the same value to the given listener, and closes the dialog. The
 * screen and the stored record therefore receive the same string.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;
import android.widget.TextView;

import com.calrovia.library.picker.BasePickerDialog;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowupSignPickerConfirmListener implements View.OnClickListener {
    final FollowupSignActivity activity;
    final TextView view;
    final BasePickerDialog picker;
    final FollowupManager.FollowupErrorListener callback;

    FollowupSignPickerConfirmListener(FollowupSignActivity context,
                                      TextView view,
                                      BasePickerDialog picker,
                                      FollowupManager.FollowupErrorListener callback) {
        this.activity = context;
        this.view = view;
        this.picker = picker;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        view.setText(picker.getValue());
        // The listener gets the value through onError with code 0. The sign callbacks such as the
        // weight and BMI ones ignore code and store only the string.
        callback.onError(picker.getValue(), 0);
        // The dialog is dismissed only after both getValue reads.
        picker.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
