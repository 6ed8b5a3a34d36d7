/*
 * Routes the collecting screen's on-screen back button to the activity's onBackPressed, so it
 * takes the same path as the system back key. The call sits between the click trace enter and exit
 * calls.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**返回按钮点击事件
 *
 */
class CollectingBackClickListener implements View.OnClickListener {

    final CollectingDataActivity activity;

    CollectingBackClickListener(CollectingDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
