/*
 * Handles the result of the department-list request for the second info-completion step, passing a
 * found list to the hosting activity to show. Both outcomes first check that the activity is still
 * available and hide the keyboards.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

/**
 * 获取科室列表回调
 */
class DepartmentListCallback extends ListResponseCallback<HospitalStructure> {

    /**
     * Owning fragment, used for the activity check, messages and the hosting activity.
     */
    final CompleteInfoFragment2 fragment;

    /**
     * itemClazz is handed unchanged to the ListResponseCallback base.
     */
    DepartmentListCallback(CompleteInfoFragment2 fragment, Class itemClazz) {
        super(itemClazz);
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<HospitalStructure> result) {
        // A response after the activity is gone is dropped before any keyboard or UI work.
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        // A null or empty result shows the no-department tip and keeps the old list.
        if (result == null || result.isEmpty()) {
            fragment.showMessageRes(R.string.tips_no_department);
            return;
        }
        // The list is stored first because showing the department list reads it.
        fragment.activity.setDepartmentList(result);
        fragment.activity.showDepartmentList();
    }

    @Override
    public void onFailure(int state, String error) {
        // Failures get the same activity check and keyboard hiding as success, then show the error
        // text as given.
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        fragment.showMessage(error);
    }
}
