/*
 * Submit handler for YDSActivity that saves insulin details. Both edit1 and edit2 must be
 * non-blank: edit1 becomes the insulin type and edit2 its usage. They are packed into a new
 * Insulin set on the current follow-up report, and then the handler returns RESULT_OK and closes
 * the page. If either field is blank, the followup_blank toast shows and nothing is saved.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.lsdoctor.manager.followup.bean.Insulin;
import com.calrovia.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class YdsSubmitListener implements View.OnClickListener  {
    final YDSActivity activity;

    YdsSubmitListener(YDSActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        EditText editText = (EditText) activity.findViewById(R.id.edit1);
        String editStr = editText.getText().toString();

        EditText editText1 = (EditText) activity.findViewById(R.id.edit2);
        String edit1Str = editText1.getText().toString();
        // One blank field is enough to block the save; the other field's text is left in place.
        if (StringUtils.isBlank(editStr) || StringUtils.isBlank(edit1Str)) {
            activity.showToast(R.string.followup_blank);
        } else {
            // A fresh Insulin object is built on every successful submit rather than an existing
            // one being edited.
            Insulin insulin = new Insulin();
            insulin.setInsulinType(editStr);
            insulin.setInsulinUsage(edit1Str);
            FollowupManager.getManager()
                    .item.getFollowupReports()
                    .setInsulin(insulin);
            // The result Intent is empty, so the insulin data reaches others only through the
            // manager's shared item.
            activity.setResult(Activity.RESULT_OK,new Intent());
            activity.closePage();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
