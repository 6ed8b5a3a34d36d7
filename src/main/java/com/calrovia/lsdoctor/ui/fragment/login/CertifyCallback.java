/*
 * Network result handler for the certification request of CompleteInfoFragment3: success finishes
 * registration, and failure shows the server's error text.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class CertifyCallback extends SimpleResponseCallback {
    final CompleteInfoFragment3 fragment;

    CertifyCallback(CompleteInfoFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // Returns early if the fragment reports its activity unavailable, so neither the keyboards
        // nor the screen are touched.
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        fragment.finishRegistration();
    }

    @Override
    public void onFailure(int state, String error) {
        if (fragment.isActivityUnavailable()) return;
        fragment.hideAllKeyboards();
        fragment.showMessage(error);
    }
}
