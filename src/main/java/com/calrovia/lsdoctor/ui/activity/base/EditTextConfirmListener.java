/*
 * Confirm-button handler for EditTextActivity that copies the edited text into the activity's
 * content field. It returns that text under the extra "data" with the activity's own resultCode,
 * then finishes.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EditTextConfirmListener implements View.OnClickListener {

    final EditTextActivity activity;

    EditTextConfirmListener(EditTextActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The content field is updated before the result intent is built, so the activity holds
        // the same text it returns.
        activity.content = activity.editText.getText().toString() ;
        activity.setResult(activity.resultCode, new Intent().putExtra("data", activity.content));
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
