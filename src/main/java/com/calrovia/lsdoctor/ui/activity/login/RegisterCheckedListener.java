/*
 * Forwards every checked-state change of its button to the register activity's
 * onRegisterCheckChanged, ignoring the new state value.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.widget.CompoundButton;

class RegisterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    RegisterCheckedListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.onRegisterCheckChanged();
    }
}
