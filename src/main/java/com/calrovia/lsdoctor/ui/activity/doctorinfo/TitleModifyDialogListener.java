/*
 * Confirm handler for the title change dialog; it saves the title on the activity reached through
 * the originating TitleClickListener.
 */
package com.calrovia.lsdoctor.ui.activity.doctorinfo;

import android.content.DialogInterface;

class TitleModifyDialogListener implements DialogInterface.OnClickListener {

    final TitleClickListener listener;

    TitleModifyDialogListener(TitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.saveTitle();
    }

}
