/*
 * Receives the hospital list for one city: it stores the list in the fragment's cache under that
 * city code and shows it, or on failure shows the error message.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;

import java.util.List;

class HospitalListCallback extends ListResponseCallback<HospitalStructure> {

    final HospitalSelelctFragment fragment;
    final String cityCode;

    HospitalListCallback(HospitalSelelctFragment fragment, Class<HospitalStructure> clz, String cityCode) {
        super(clz);
        this.fragment = fragment;
        this.cityCode = cityCode;
    }

    @Override
    public void onListSuccess(List<HospitalStructure> dataList) {
        fragment.hideAllKeyboards();
        // An empty list is cached too, so picking that city again shows the no-hospital message
        // without a request; a null value reads back as a miss and is fetched again.
        fragment.hospitalCache.put(cityCode, dataList);
        fragment.showHospitals(dataList);
    }

    @Override
    public void onFailure(int error, String message) {
        fragment.hideAllKeyboards();
        fragment.showMessage(message);
    }
}
