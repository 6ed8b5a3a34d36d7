/*
 * Click handler on the user-selection screen that chooses user 2, wrapped in the trace engine's
 * enter and exit hooks so the call is bracketed by them.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BindTwoClickListener implements View.OnClickListener {

    final BindDeviceUserActivity activity;

    BindTwoClickListener(BindDeviceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.selectUser(2);
        NBSEventTraceEngine.onClickEventExit();
    }

}
