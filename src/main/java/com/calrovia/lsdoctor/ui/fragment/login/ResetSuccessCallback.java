/*
 * Ends the password reset: on success it opens the login screen and closes the current page, on
 * failure it shows the message.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.ui.activity.login.LoginActivity2;

class ResetSuccessCallback extends SimpleResponseCallback {

    final ForgetPasswordFragment2 fragment;

    ResetSuccessCallback(ForgetPasswordFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // A reply can arrive after the activity is gone; both branches then do nothing, so no UI
        // is touched.
        if(!fragment.isActivityUnavailable()){
            // return to login
            LoginActivity2.start(fragment.getActivity());
            fragment.activity.closePage();
        }
    }

    @Override
    public void onFailure(int error, String message) {
        if(!fragment.isActivityUnavailable()){
            fragment.showMessage(message);
        }
    }
}
