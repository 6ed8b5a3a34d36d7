/*
 * Loads the department list into the title screen and shows it, or tells the user none exist.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class DepartmentListCallback extends ListResponseCallback<HospitalStructure> {

    final DoctorTitleActivity activity;

    DepartmentListCallback(DoctorTitleActivity activity, Class<HospitalStructure> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<HospitalStructure> result) {
        activity.dismissLoadingOnUiThread();
        // A null or empty list shows a toast and leaves any departments already held by the
        // activity unchanged.
        if (result == null || result.isEmpty()) {
            activity.showToastRes(R.string.tips_no_department);
        } else {
            // The list is stored first because showDepartments is given the activity's field
            // rather than the raw result.
            activity.departments = result;
            DoctorTitleActivity.showDepartments(this.activity, activity.departments);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissLoadingOnUiThread();
        activity.showToast(msg);
    }

}
