/*
 * Clears the focus of the view it is attached to when the back key comes up.
 */
package com.calrovia.lsdoctor.ui.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * Clears focus when the back key is released.
 */
class EditKeyListener implements View.OnKeyListener {
    final EllipsizeEditView editView;

    EditKeyListener(EllipsizeEditView editView) {
        this.editView = editView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            view.clearFocus();
        }
        // Returning false leaves the key event unconsumed, so other handlers still receive the
        // back key.
        return false;
    }
}
