/*
 * Confirm-button handler for ListSelectActivity that returns the selected positions and closes the
 * activity.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ListConfirmClickListener implements View.OnClickListener {

    final ListSelectActivity activity;

    ListConfirmClickListener(ListSelectActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        // The positions go back as an integer list under "returnbools", and setResult is called
        // before closeActivity so the result is in place when the activity closes.
        intent.putIntegerArrayListExtra("returnbools", activity.getSelectedPositions());

        activity.setResult(Activity.RESULT_OK, intent);
        activity.closeActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
