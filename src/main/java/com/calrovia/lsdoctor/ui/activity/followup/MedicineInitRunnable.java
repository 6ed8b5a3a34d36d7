/*
 * Runnable that builds MedicineActivity's views with initViews and then calls showInputKeyboard
 * for the given EditText, so the views exist first.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.widget.EditText;

class MedicineInitRunnable implements Runnable {
    final MedicineActivity activity;
    final EditText editText;

    MedicineInitRunnable(MedicineActivity context, EditText editText) {
        this.activity = context;
        this.editText = editText;
    }

    @Override
    public void run() {

        activity.initViews();
        activity.showInputKeyboard(editText);
    }
}
