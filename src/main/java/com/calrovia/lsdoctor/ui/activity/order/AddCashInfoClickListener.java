/*
 * Click handler that forwards a tap to DoctorAddCashInfoActivity.submit, wrapped in
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 提现账户信息填写界面
class AddCashInfoClickListener implements View.OnClickListener {
    final DoctorAddCashInfoActivity activity;

    AddCashInfoClickListener(DoctorAddCashInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Enter is called before the handler's work and is paired with the exit call after it.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
