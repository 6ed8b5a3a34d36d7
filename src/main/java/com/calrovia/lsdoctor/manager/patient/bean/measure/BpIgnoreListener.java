/*
 * Click handler for the ignore button in BpData's popup. It calls the popup callback's onConfirm
 * between the trace engine's enter and exit calls for each click.
 */
package com.calrovia.lsdoctor.manager.patient.bean.measure;

import android.view.View;

import com.calrovia.lsdoctor.ui.widget.dialog.popup.FullScreenPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BpIgnoreListener implements View.OnClickListener {
    final BpData bpData;
    final FullScreenPopup.Callback callback;

    BpIgnoreListener(BpData bpData, FullScreenPopup.Callback callback) {
        this.bpData = bpData;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.onConfirm();
        NBSEventTraceEngine.onClickEventExit();
    }
}
