/*
 * Click handler on the apply-withdrawal screen that opens WithdrawDepositRecordActivity with the
 * activity's context, wrapped in NBSEventTraceEngine enter and exit calls; the current screen is
 * not finished.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 申请提现界面
class ApplyWithdrawRecordClickListener implements View.OnClickListener {
    final ApplyWithdrawDepositActivity activity;

    ApplyWithdrawRecordClickListener(ApplyWithdrawDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        WithdrawDepositRecordActivity.start(activity.context);
        NBSEventTraceEngine.onClickEventExit();
    }
}
