/*
 * Loads the title list into the title screen and shows it, or tells the user there are none.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class TitleListCallback extends ListResponseCallback<HospitalStructure> {

    final DoctorTitleActivity activity;

    TitleListCallback(DoctorTitleActivity activity, Class<HospitalStructure> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<HospitalStructure> result) {
        activity.dismissLoadingOnUiThread();
        // A null or empty list shows a toast and leaves the activity's existing titles unchanged.
        if (result == null || result.isEmpty()) {
            activity.showToastRes(R.string.tips_no_title_msg);
        } else {
            // The titles are shown from the result itself and then stored on the activity.
            DoctorTitleActivity.showTitles(this.activity, result);
            activity.titles = result;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingOnUiThread();
        activity.showToast(msg);
    }

}
