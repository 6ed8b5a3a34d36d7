/*
 * Wraps DialogHelper.dismiss in a Runnable so that closing the loading dialog can be posted and
 * run later.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**
 * Dismisses the loading dialog when it runs.
 */
class DismissLoadingRunnable implements Runnable {

    final BaseActivity activity;

    DismissLoadingRunnable(BaseActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        DialogHelper.dismiss();
    }

}
