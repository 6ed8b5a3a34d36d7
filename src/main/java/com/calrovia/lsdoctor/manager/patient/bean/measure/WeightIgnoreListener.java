/*
 * Click handler for the ignore button in WeightData's popup. Each click calls the popup callback's
 * onConfirm, wrapped between NBSEventTraceEngine's click enter and exit calls.
 */
package com.calrovia.lsdoctor.manager.patient.bean.measure;

import android.view.View;

import com.calrovia.lsdoctor.ui.widget.dialog.popup.FullScreenPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WeightIgnoreListener implements View.OnClickListener {
    final WeightData weightData;
    final FullScreenPopup.Callback callback;

    WeightIgnoreListener(WeightData weightData, FullScreenPopup.Callback callback) {
        this.weightData = weightData;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.onConfirm();
        NBSEventTraceEngine.onClickEventExit();
    }
}
