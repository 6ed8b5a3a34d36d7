/*
 * Clears focus from the edit view's text field when the soft keyboard reports the Done action, and
 * ignores every other action.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Removes focus upon receiving the Done editor action.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final EllipsizeEditView editView;

    EditorActionListener(EllipsizeEditView editView) {
        this.editView = editView;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Focus is cleared on the held view's editText field, not on the view passed in.
            editView.editText.clearFocus();
        }
        // Returning false lets the default editor action handling run as well.
        return false;
    }
}
