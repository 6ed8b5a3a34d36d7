/*
 * Reads the password on the phone secret screen, stops with a toast when it is empty, and
 * otherwise sends it for checking with the reply going to CheckPasswordCallback.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhoneSecretClickListener implements View.OnClickListener {

    final DctPhoneSecretActivity activity;

    PhoneSecretClickListener(DctPhoneSecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final String pwd = ((EditText) activity.findViewById(R.id.editpsw)).getText().toString();
        // No progress is shown on the empty path, so nothing needs hiding there.
        if (TextUtils.isEmpty(pwd)) {
            activity.showToastRes(R.string.num_last_psw);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Progress is shown just before the request; the callback hides it on both paths through
        // dismissLoadingOnUiThread.
        activity.showProgress();
        AccountManager.getManager().checkPassword(activity, pwd, new CheckPasswordCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
