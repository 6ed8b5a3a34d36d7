/*
 * Runnable that scrolls MedicineActivity's scroll view to its bottom with fullScroll(FOCUS_DOWN).
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;

class MedicineScrollRunnable implements Runnable {
    final MedicineActivity activity;

    MedicineScrollRunnable(MedicineActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
