/*
 * Click listener for ListSelectActivity's cancel button that closes the activity without setting a
 * result, with the trace enter and exit calls wrapped around the close.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ListCancelClickListener implements View.OnClickListener {

    final ListSelectActivity activity;

    ListCancelClickListener(ListSelectActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.closeActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
