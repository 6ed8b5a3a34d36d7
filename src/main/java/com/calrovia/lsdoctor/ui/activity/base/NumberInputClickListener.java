/*
 * Forwards keypad clicks to NumberInputActivity.onKeyClick, which picks the action from the
 * clicked view's id, with the trace enter and exit calls wrapped around the forward.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NumberInputClickListener implements View.OnClickListener {

    final NumberInputActivity activity;

    NumberInputClickListener(NumberInputActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onKeyClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
