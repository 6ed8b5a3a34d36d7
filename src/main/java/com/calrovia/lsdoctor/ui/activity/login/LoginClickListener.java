/*
 * Click listener that runs the login action of the second login screen, wrapped in trace enter and
 * exit calls so the click is recorded around it.
 */
package com.calrovia.lsdoctor.ui.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity2 activity;

    LoginClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.login();
        NBSEventTraceEngine.onClickEventExit();
    }
}
