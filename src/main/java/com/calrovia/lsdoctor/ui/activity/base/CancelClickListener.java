/*
 * Click listener that closes the given BaseActivity through closeActivity, with the trace enter
 * and exit calls wrapped around the close.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CancelClickListener implements View.OnClickListener {

    final BaseActivity activity;

    CancelClickListener(BaseActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.closeActivity();
        NBSEventTraceEngine.onClickEventExit();
    }

}
