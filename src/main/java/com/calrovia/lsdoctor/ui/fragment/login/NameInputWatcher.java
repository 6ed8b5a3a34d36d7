/*
 * Holds the fragment and the button it controls, and updates only that button on each finished
 * edit; the fragment field is not read here.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Enables the next button of the personal-info step only while a name (not just blanks) is typed.
 */
class NameInputWatcher implements TextWatcher {

    final CompleteInfoFragment1 fragment;
    final TextView submitButton;

    NameInputWatcher(CompleteInfoFragment1 fragment, TextView submitButton) {
        this.fragment = fragment;
        this.submitButton = submitButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed length, so "  " disables the button and " a " enables it.
        submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
