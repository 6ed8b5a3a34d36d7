/*
 * Hides BaseActivity's top toast view on click and removes the pending startupTask that was posted
 * on that view when the toast was shown, so the task does not run later.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ToastCloseListener implements View.OnClickListener {

    final BaseActivity activity;

    ToastCloseListener(BaseActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.topToastView.setVisibility(View.GONE);
        activity.topToastView.removeCallbacks(activity.startupTask);
        NBSEventTraceEngine.onClickEventExit();
    }
}
