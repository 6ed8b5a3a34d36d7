/*
 * Click handler for the distribute button in WeightData's popup. Each click calls the popup
 * callback's onCancel, wrapped between NBSEventTraceEngine's click enter and exit calls.
 */
package com.calrovia.lsdoctor.manager.patient.bean.measure;

import android.view.View;

import com.calrovia.lsdoctor.ui.widget.dialog.popup.FullScreenPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WeightDistributeListener implements View.OnClickListener {
    final WeightData weightData;
    final FullScreenPopup.Callback callback;

    WeightDistributeListener(WeightData weightData, FullScreenPopup.Callback callback) {
        this.weightData = weightData;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.onCancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
