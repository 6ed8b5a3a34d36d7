/*
 * Decides what happens to one received measurement from its full-screen popup. Confirm ignores the
 * data on the server and shows a one-second tip. Cancel distributes the data to the patient, with
 * a loading dialog until CollectingDistributeCallback replies, except for weight data when the
 * patient's height is missing. Every path except a failed distribution marks the data handled.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.ui.util.DialogHelper;
import com.calrovia.lsdoctor.manager.patient.PatientManager;
import com.calrovia.lsdoctor.manager.patient.bean.measure.MeasureData;
import com.calrovia.lsdoctor.ui.widget.dialog.popup.FullScreenPopup;
import com.calrovia.lsdoctor.umeng.UmengTracker;

class CollectingMeasureDialogCallback implements FullScreenPopup.Callback {

    final CollectingDataActivity activity;
    /**
     * The measurement shown in the popup; its id, type and user id identify it in the server
     * calls.
     */
    final MeasureData data;

    CollectingMeasureDialogCallback(CollectingDataActivity activity, MeasureData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onConfirm() {
        // The data is marked handled before the request, and a null callback is passed, so the
        // ignore result is never observed and the tip shows at once.
        activity.setDataHandled(true);
        PatientManager.getManager().ignoreMeasureData(AppContext.getContext(), data.getId(), data.getType(), null);

        String ignoreTip = activity.getString(R.string.str_distribution_ignore);
        activity.showTip(ignoreTip, 1000L);
    }

    @Override
    public void onCancel() {
        // 类型3为体重数据，缺少身高时，弹出提示
        if ((activity.patient == null || activity.patient.getHeight() <= 0) && data.getType() == 3) {
            UmengTracker.trackEvent(activity, "patient_data_collect_confirm");
            // The data is marked handled here even though nothing is sent to the server.
            activity.setDataHandled(true);
            String tip = activity.getString(R.string.no_height_can_not_deal_weight);
            activity.showTip(tip, 1500L);
        } else {
            DialogHelper.showLoading(activity);
            // Passing this lets the reply handler reach both the activity and the measurement.
            PatientManager.getManager().distributeMeasureData(activity, data.getUserId(), data.getId(), data.getType(), new CollectingDistributeCallback(this));
        }
    }
}
