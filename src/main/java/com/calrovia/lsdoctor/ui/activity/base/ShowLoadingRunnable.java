/*
 * Wraps DialogHelper.showLoading for a given BaseActivity in a Runnable, so the loading dialog can
 * be shown from a posted or scheduled task.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**
 * Shows the loading dialog when it runs.
 */
class ShowLoadingRunnable implements Runnable {

    final BaseActivity activity;

    ShowLoadingRunnable(BaseActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        DialogHelper.showLoading(activity);
    }

}
