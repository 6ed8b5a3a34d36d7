/*
 * On dismissal, releases a BaseDialog and forgets DialogHelper's current dialog, but only when the
 * dismissed dialog has the same class as the one currently held.
 */
package com.calrovia.lsdoctor.ui.util;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.ui.widget.dialog.popups.BaseDialog;

final class ClearDialogOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (DialogHelper.currentDialog != null
                && dialog.getClass().equals(DialogHelper.currentDialog.getClass())) {
            if (dialog instanceof BaseDialog) {
                ((BaseDialog) dialog).release();
            }
            DialogHelper.currentDialog = null;
        }
    }
}
