/*
 * Leaves all checking to the fragment: every finished edit of the code calls updateNextButton,
 * which decides the button state itself.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the next button of the first find-password step whenever the code changes.
 */
class CaptchaInputWatcher implements TextWatcher {

    final ForgetPasswordFragment1 fragment;

    CaptchaInputWatcher(ForgetPasswordFragment1 fragment) {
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
        // Runs after each edit, including deletions down to an empty field, so clearing the code
        // also triggers a re-check.
        fragment.updateNextButton();
    }
}
