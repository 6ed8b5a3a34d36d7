/*
 * Closes MedicineActivity's menu when the attached view gains focus; losing focus does nothing.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

class MedicineFocusListener implements View.OnFocusChangeListener {
    final MedicineActivity activity;

    MedicineFocusListener(MedicineActivity context) {
        this.activity = context;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.hideMenu();
        }
    }
}
