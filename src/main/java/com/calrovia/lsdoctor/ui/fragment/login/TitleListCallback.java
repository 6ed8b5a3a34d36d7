/*
 * Handles the title list reply for CompleteInfoFragment2, typed as HospitalStructure items: a
 * non-empty list is stored on the activity and then shown, an empty or null one gives a tip, and
 * failures show the error.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

/**
 * 获取职称列表回调
 */
class TitleListCallback extends ListResponseCallback<HospitalStructure> {

    final CompleteInfoFragment2 fragment;

    TitleListCallback(CompleteInfoFragment2 fragment, Class itemClazz) {
        super(itemClazz);
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<HospitalStructure> result) {
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        // Null and empty are treated alike, so showTitleList only runs when there is at least one
        // item.
        if (result == null || result.isEmpty()) {
            fragment.showMessageRes(R.string.tips_no_title_msg);
            return;
        }
        fragment.activity.setTitleList(result);
        fragment.activity.showTitleList();
    }

    @Override
    public void onFailure(int state, String error) {
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        fragment.showMessage(error);
    }
}
