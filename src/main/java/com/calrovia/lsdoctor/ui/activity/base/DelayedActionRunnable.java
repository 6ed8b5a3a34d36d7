package com.calrovia.lsdoctor.ui.activity.base;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**
 * Posted with a delay so the loading dialog appears only if the work is still running.
 */
class DelayedActionRunnable implements Runnable {

    final BaseActivity activity;

    DelayedActionRunnable(BaseActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        DialogHelper.showLoading(activity);
    }

}
