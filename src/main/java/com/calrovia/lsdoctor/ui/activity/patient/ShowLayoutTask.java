/*
 * Runnable posted by KeyboardLayoutListener that makes AddPatientActivity's hot-area layout
 * visible again.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;

class ShowLayoutTask implements Runnable {

    final KeyboardLayoutListener parent;

    ShowLayoutTask(KeyboardLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.hotAreaLayout.setVisibility(View.VISIBLE);
    }
}
