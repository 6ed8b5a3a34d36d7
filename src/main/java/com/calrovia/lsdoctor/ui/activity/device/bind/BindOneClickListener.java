/*
 * Click handler on the user-selection screen that chooses user 1, wrapped in the trace engine's
 * enter and exit hooks so the click is bracketed by them.
 */
package com.calrovia.lsdoctor.ui.activity.device.bind;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BindOneClickListener implements View.OnClickListener {

    final BindDeviceUserActivity activity;

    BindOneClickListener(BindDeviceUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.selectUser(1);
        NBSEventTraceEngine.onClickEventExit();
    }

}
