/*
 * Request result handler for CompleteInfoFragment2: success advances the activity to the
 * certificate page, failure shows the error text, and the result object is ignored.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class ProfessionSkipCallback extends SimpleResponseCallback {

    final CompleteInfoFragment2 fragment;

    ProfessionSkipCallback(CompleteInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.activity.showCertificatePage();
    }

    @Override
    public void onFailure(int state, String error) {
        fragment.showMessage(error);
    }
}
