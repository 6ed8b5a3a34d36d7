package com.calrovia.lsdoctor.ui.activity.base;

import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**
 * Dismisses the loading dialog when it runs.
 */
class DelayedDismissRunnable implements Runnable {

    final BaseActivity activity;

    DelayedDismissRunnable(BaseActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        DialogHelper.dismiss();
    }

}
