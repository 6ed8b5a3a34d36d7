/*
 * Submit handler for YaoWuActivity that records the adverse drug reaction text on the current
 * follow-up report. When edit_lyt is visible, the edit field must not be blank; a blank value
 * shows the buliang_input toast and leaves the page open. When edit_lyt is hidden, a fixed default
 * text is stored instead. After saving, the handler returns RESULT_OK and closes the page.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.followup.FollowupManager;
import com.calrovia.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class YaoWuSubmitListener implements View.OnClickListener {
    final YaoWuActivity activity;

    YaoWuSubmitListener(YaoWuActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        /**
         * 检验表单用药记录的合法性
         */
        String drugAdverseReaction = "";
        LinearLayout editView = (LinearLayout) activity
                .findViewById(R.id.edit_lyt);
        // Visibility decides the branch, not the field's content, so text left in a hidden field
        // is ignored.
        if (editView.getVisibility() == View.VISIBLE) {
            EditText editText = (EditText) activity.findViewById(R.id.edit);
            if (StringUtils.isBlank(editText.getText()
                    .toString())) {
                activity.showToast(R.string.buliang_input);
                // The early return skips the exit call at the end, so it calls onClickEventExit
                // itself to keep each enter paired with one exit.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The text is stored as typed, without trimming; the blank check does not alter it.
            drugAdverseReaction = editText.getText()
                    .toString();
        } else {
            drugAdverseReaction = "无";
        }
        FollowupManager.getManager()
                .item.getFollowupReports()
                .setDrugAdverseReaction(drugAdverseReaction);
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.closePage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
