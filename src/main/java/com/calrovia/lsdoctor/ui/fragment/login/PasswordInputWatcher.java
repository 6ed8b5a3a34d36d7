/*
 * Reads the minimum length and the next button from the ForgetPasswordFragment2 it is given and
 * updates the button on every edit.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the submit button of the reset-password step once the new password reaches the minimum
 * length; its format is checked on submit.
 */
class PasswordInputWatcher implements TextWatcher {

    final ForgetPasswordFragment2 fragment;

    PasswordInputWatcher(ForgetPasswordFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Untrimmed length, so spaces count: with a minimum of 6, "abc   " already enables the
        // button.
        fragment.nextButton.setEnabled(s.length() >= fragment.minPasswordLength);
    }
}
