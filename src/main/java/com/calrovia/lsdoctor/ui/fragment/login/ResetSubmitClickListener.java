/*
 * On a click, drops focus in the hosting activity and hides the soft keyboard of the password
 * field in ForgetPasswordFragment2; it submits nothing.
 */
package com.calrovia.lsdoctor.ui.fragment.login;

import android.view.View;

import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ResetSubmitClickListener implements View.OnClickListener {

    final ForgetPasswordFragment2 fragment;

    ResetSubmitClickListener(ForgetPasswordFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.activity.clearFocus();
        ViewUtils.hideKeyboard(fragment.getActivity(), fragment.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
