/*
 * Listener for the title bar's commit text. It only forwards to submit, where the checks happen.
 */
package com.calrovia.lsdoctor.ui.activity.dynamic;

import android.view.View;

/**
 * 提交处理意见
 */
class HandleSubmitListener implements View.OnClickListener {
    final HandlerDynamicActivity activity;

    HandleSubmitListener(HandlerDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
