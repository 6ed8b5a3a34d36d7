/*
 * Handles the province list reply for CompleteInfoFragment2: a non-empty list is stored on the
 * activity and then shown, an empty or null one produces a tip, and failures show the error text.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.ProvinceStructure;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

/**
 * 获取省份列表回调
 */
class ProvinceListCallback extends ListResponseCallback<ProvinceStructure> {

    final CompleteInfoFragment2 fragment;

    ProvinceListCallback(CompleteInfoFragment2 fragment, Class itemClazz) {
        super(itemClazz);
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<ProvinceStructure> result) {
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        // Null and empty replies are treated alike, so showProvinceList never runs without a list
        // to show.
        if (result == null || result.isEmpty()) {
            fragment.showMessageRes(R.string.tips_no_hospital_msg);
            return;
        }
        fragment.activity.setProvinceList(result);
        fragment.activity.showProvinceList();
    }

    @Override
    public void onFailure(int state, String error) {
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        fragment.showMessage(error);
    }
}
