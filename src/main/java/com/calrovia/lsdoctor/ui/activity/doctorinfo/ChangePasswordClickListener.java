/*
 * Validates the old and new password fields in order and only then sends a change request, whose
 * reply goes to ChangePasswordCallback.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.lsdoctor.util.IdCardValidator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Each early return calls the trace exit first, so every enter is paired with an exit.
 */
class ChangePasswordClickListener implements View.OnClickListener {

    final DoctorSecretActivity activity;

    ChangePasswordClickListener(DoctorSecretActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty old password stops the click with a toast before the new field is read.
        final String oldPwd = ((EditText) activity.findViewById(R.id.editold)).getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            activity.showToastRes(R.string.num_last_psw);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        final String newPwd = ((EditText) activity.findViewById(R.id.editnew)).getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            activity.showToastRes(R.string.num_new_psw);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A non-empty new password must also pass IdCardValidator.isValidPassword; only the new
        // one is checked against that rule.
        if (!IdCardValidator.isValidPassword(newPwd)) {
            activity.showToastRes(R.string.dctinfo_secret_notice);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The new password is passed before the old one in this call.
        AccountManager.getManager().changePassword(activity, newPwd, oldPwd, new ChangePasswordCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
