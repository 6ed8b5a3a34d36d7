/*
 * Handles the reply to distributing one measurement to a patient, a request started from the
 * measurement popup's cancel action. Both outcomes close the shared loading dialog and show a
 * one-second tip. Only success records analytics, marks the data handled and posts a tab-index
 * event.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.event.device.TabIndexEvent;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.umeng.UmengTracker;

import org.greenrobot.eventbus.EventBus;

class CollectingDistributeCallback extends SimpleResponseCallback {

    /**
     * The popup callback that started the request; it supplies both the activity and the
     * measurement being distributed.
     */
    final CollectingMeasureDialogCallback callback;

    CollectingDistributeCallback(CollectingMeasureDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        DialogHelper.dismiss();
        UmengTracker.trackEvent(callback.activity, "patient_data_collect_confirm");
        callback.activity.setDataHandled(true);
        String successTip = callback.activity.getString(R.string.str_distribution_success);
        // The event carries the measurement's type, and it is posted before the success tip is
        // shown.
        EventBus.getDefault().post(new TabIndexEvent(callback.data.getType()));
        callback.activity.showTip(successTip, 1000L);
    }

    @Override
    public void onFailure(int code, String msg) {
        DialogHelper.dismiss();
        // setDataHandled is not called on failure, unlike every other path through the popup.
        String fail = callback.activity.getString(R.string.str_distribution_fail);
        callback.activity.showTip(fail, 1000L);
    }
}
