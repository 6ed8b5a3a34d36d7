/*
 * Consumes an editor action only when it comes with a key event whose code is Enter; actions
 * delivered with a null event return false and keep their default handling.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.KeyEvent;
import android.widget.TextView;

class AddPatientEditorActionListener implements TextView.OnEditorActionListener {

    final AddPatientActivity activity;

    AddPatientEditorActionListener(AddPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The key action is not checked, so both the down and up phases of Enter count as handled.
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
