/*
 * Right-button wrapper for showChoice: dismisses DialogHelper's current dialog first, then calls
 * the caller's listener when non-null, so a dialog that listener opens stays shown.
 */
package com.calrovia.lsdoctor.ui.util;

import android.content.DialogInterface;

final class ClickDismissListenerD implements DialogInterface.OnClickListener {
    final DialogInterface.OnClickListener listener;

    ClickDismissListenerD(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissCurrent();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
