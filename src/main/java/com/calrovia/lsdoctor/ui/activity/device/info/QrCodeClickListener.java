/*
 * Click handler for the device QR code screen; only the sure button is handled.
 */
package com.calrovia.lsdoctor.ui.activity.device.info;

import android.view.View;

import com.calrovia.lsdoctor.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QrCodeClickListener implements View.OnClickListener {

    final DeviceQrCodeActivity activity;

    QrCodeClickListener(DeviceQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tvSure:
                // This goes to the activity's onSureClick; clicks with any other id fall through
                // and only the trace enter and exit calls run.
                activity.onSureClick();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
