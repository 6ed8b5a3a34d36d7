/*
 * Click handler that deletes one medicine row from MedicineActivity. It closes the menu, removes
 * the Medicine from medicines, takes the row view off the screen and drops that view from
 * medicineViews.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

import com.calrovia.lsdoctor.manager.followup.bean.Medicine;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MedicineRemoveListener implements View.OnClickListener {

    final MedicineActivity activity;
    final Medicine medicine;
    final View view ;

    MedicineRemoveListener(MedicineActivity context, Medicine medicine, View view) {
        this.activity = context;
        this.medicine = medicine;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.hideMenu();
        // The Medicine and the row view are fixed at construction, so each click removes exactly
        // that pair.
        activity.medicines.remove(medicine);
        activity.removeMedicineView(view);
        activity.medicineViews.remove(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
