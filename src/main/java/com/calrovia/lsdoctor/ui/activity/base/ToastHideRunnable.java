/*
 * Runnable that only hides BaseActivity's top toast view.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.view.View;

class ToastHideRunnable implements Runnable {

    final BaseActivity activity;

    ToastHideRunnable(BaseActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        activity.topToastView.setVisibility(View.GONE);
    }

}
