/*
 * Click handler that closes WithdrawDepositDetailActivity, with the finish call wrapped in
 * NBSEventTraceEngine enter and exit calls for click tracing.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WithdrawDetailCloseListener implements View.OnClickListener {
    final WithdrawDepositDetailActivity activity;

    WithdrawDetailCloseListener(WithdrawDepositDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
