/*
 * Passes a checkable button's state to ViewUtils.setPasswordVisible for the password field of
 * ForgetPasswordFragment2, so the checkbox governs whether the password text is shown.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.widget.CompoundButton;

import com.calrovia.lsdoctor.ui.util.ViewUtils;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ForgetPasswordFragment2 fragment;

    AgreementCheckListener(ForgetPasswordFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button that fired is ignored; only the new checked state and the fragment's field
        // are used.
        ViewUtils.setPasswordVisible(isChecked, fragment.passwordInput);
    }
}
