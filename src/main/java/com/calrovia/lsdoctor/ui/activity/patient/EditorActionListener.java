/*
 * Editor-action listener that consumes only Enter key events by returning true. Actions that
 * arrive without a KeyEvent, and any other key, return false.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final PatientInfoActivity activity;

    EditorActionListener(PatientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 如果是回车键则返回true 其他为false
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
