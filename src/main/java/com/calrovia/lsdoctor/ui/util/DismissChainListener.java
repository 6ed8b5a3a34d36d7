/*
 * Dismiss listener for guide dialogs: clears DialogHelper's current dialog when the dismissed
 * dialog's class matches it, then passes the event to the caller's listener, if given, whether or
 * not the classes matched.
 */
package com.calrovia.lsdoctor.ui.util;

import android.content.DialogInterface;

final class DismissChainListener implements DialogInterface.OnDismissListener {
    final DialogInterface.OnDismissListener listener;

    DismissChainListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (DialogHelper.currentDialog != null && dialog.getClass().equals(DialogHelper.currentDialog.getClass())) {
            DialogHelper.currentDialog = null;
        }
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
