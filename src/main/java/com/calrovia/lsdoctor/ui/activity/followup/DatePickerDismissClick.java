/*
 * Closes the follow-up date picker without applying the choice. The tx_time label and the item's
 * follow-up date keep their previous values.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.calrovia.library.picker.DatePicker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 日期选择取消
 */
class DatePickerDismissClick implements View.OnClickListener {
    final FollowupMakeActivity activity;
    final DatePicker picker;

    DatePickerDismissClick(FollowupMakeActivity activity, DatePicker picker){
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
