/*
 * Ties a checkbox to the register form's password field. Through ViewUtils, checking it makes the
 * password visible and unchecking hides it.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.widget.CompoundButton;

import com.calrovia.lsdoctor.ui.util.ViewUtils;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    AgreementCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        ViewUtils.setPasswordVisible(b, activity.passwordEdit);
    }
}
