/*
 * Switches the edit view back to its text display whenever the watched view loses focus; gaining
 * focus does nothing.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.View;

/**
 * Switches back to text when focus is lost.
 */
class FocusChangeListener implements View.OnFocusChangeListener {
    final EllipsizeEditView editView;

    FocusChangeListener(EllipsizeEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (!focused) {
            editView.switchToText();
        }
    }
}
