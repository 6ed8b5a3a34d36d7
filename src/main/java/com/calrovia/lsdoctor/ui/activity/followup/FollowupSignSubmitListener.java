/*
 * Submit handler for FollowupSignActivity. When FollowupManager.isSignOver accepts the sign
 * record, the handler adds the elsecontent text as its other value and attaches the record to the
 * current follow-up item's reports. It then returns RESULT_OK and closes the page. Otherwise it
 * shows the followup_blank toast and the page stays open.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowupSignSubmitListener implements View.OnClickListener {
    final FollowupSignActivity activity;

    FollowupSignSubmitListener(FollowupSignActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        /***
         * 检验表单完成的合法性
         */
        if (FollowupManager.isSignOver(activity.sign)) {
            // The other text is read only after the check passes, so it plays no part in
            // isSignOver.
            EditText text = (EditText) activity.findViewById(R.id.elsecontent);
            activity.sign.setOther(text.getText().toString());

            // The result Intent is empty, so the record reaches the rest of the app only through
            // the manager's shared item.
            FollowupManager.getManager()
                    .item.getFollowupReports()
                    .setSign(activity.sign);
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.closePage();
        } else {
            activity.showToast(R.string.followup_blank);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
