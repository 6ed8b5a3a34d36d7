/*
 * Makes a tapped hospital row the selection of HospitalSelelctFragment and redraws the list so the
 * check mark follows the tap.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.manager.doctor.bean.HospitalStructure;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HospitalItemClickListener implements AdapterView.OnItemClickListener {

    final HospitalSelelctFragment fragment;

    HospitalItemClickListener(HospitalSelelctFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // The previous pick is unchecked first so its mark disappears.
        if (fragment.selectedHospital != null) {
            fragment.selectedHospital.setChecked(false);
        }
        fragment.selectedHospital = (HospitalStructure) fragment.adapter.getItem(i);
        boolean checked = fragment.selectedHospital.isChecked();
        // Example: tapping the already selected row unchecks it above, reads false here and checks
        // it again, so it stays selected.
        fragment.selectedHospital.setChecked(!checked);
        // Needed so getView redraws the mark icons from the changed flags.
        fragment.adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onItemClickExit();
    }
}
