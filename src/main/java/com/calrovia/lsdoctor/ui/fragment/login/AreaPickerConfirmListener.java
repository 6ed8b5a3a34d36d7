/*
 * Handles the area picker's confirm button: reads the chosen province and city, shows their names
 * and loads that city's hospitals into HospitalSelelctFragment.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.calrovia.library.picker.AreaPicker;
import com.calrovia.library.picker.wheel.WheelItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AreaPickerConfirmListener implements View.OnClickListener {
    final HospitalSelelctFragment fragment;
    final AreaPicker picker;

    AreaPickerConfirmListener(HospitalSelelctFragment fragment, AreaPicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // The early return below calls the exit hook itself, so enter and exit stay paired on
        // every path.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If the chosen province or city is null the dialog is left without action.
        WheelItem itemProv = picker.getSelectedProvince();
        WheelItem itemCity = picker.getSelectedCity();
        if (itemProv == null || itemCity == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The old pick belongs to the previous area, so it is dropped before the new list appears;
        // confirming now passes null until a hospital is tapped.
        fragment.selectedHospital = null;
        // show area name
        fragment.showAreaName(itemProv.getName(), itemCity.getName());
        // load data
        fragment.loadHospitals(itemProv.getId(), itemCity.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
