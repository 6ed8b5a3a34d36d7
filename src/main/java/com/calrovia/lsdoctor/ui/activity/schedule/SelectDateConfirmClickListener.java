/*
 * Returns the selected date to the calling activity with RESULT_OK and closes the date picker
 * screen.
 */
package com.calrovia.lsdoctor.ui.activity.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SelectDateConfirmClickListener implements View.OnClickListener {

    final ScheduleSelectDateActivity activity;

    SelectDateConfirmClickListener(ScheduleSelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent();
        // The value goes under the same "DATE" key that AddScheduleClickListener uses to pass a
        // default date.
        intent.putExtra("DATE", activity.getSelectedDate());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.closeActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
