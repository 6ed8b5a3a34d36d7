/*
 * Click handler for the distribute button in BpData's popup. Each click is wrapped in
 * NBSEventTraceEngine enter and exit calls, and in between it calls the callback's onCancel.
 */
package com.calrovia.lsdoctor.manager.patient.bean.measure;

import android.view.View;

import com.calrovia.lsdoctor.ui.widget.dialog.popup.FullScreenPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BpDistributeListener implements View.OnClickListener {
    final BpData bpData;
    final FullScreenPopup.Callback callback;

    BpDistributeListener(BpData bpData, FullScreenPopup.Callback callback) {
        this.bpData = bpData;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.onCancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
