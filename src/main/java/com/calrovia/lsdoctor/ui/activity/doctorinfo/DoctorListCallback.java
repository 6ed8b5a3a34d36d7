/*
 * Fills DoctorEnjoyActivity's doctor list from a list response and asks the activity to redraw it;
 * a failure shows the server's tips as a toast.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import com.calrovia.lsdoctor.manager.doctor.bean.Doctor;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class DoctorListCallback extends ListResponseCallback<Doctor> {

    final DoctorEnjoyActivity activity;

    DoctorListCallback(DoctorEnjoyActivity activity, Class dataClass){
        super(dataClass);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<Doctor> dataList) {
        // A null list keeps the previous entries, while an empty one clears them; clearing before
        // addAll replaces the contents rather than appending to them.
        if(dataList != null){
            activity.doctorList.clear();
            activity.doctorList.addAll(dataList);
            activity.refreshDoctorList();
        }
    }

    @Override
    public void onFailure(int requestCode, String tips) {
        activity.showToast(tips);
    }
}
