/*
 * Dialog button handler that opens DoctorAddCashInfoActivity from the activity held by the
 * BankcardInfoCallback that showed the prompt.
 */
package com.calrovia.lsdoctor.manager.order;

import android.content.DialogInterface;

import com.calrovia.lsdoctor.ui.activity.order.DoctorAddCashInfoActivity;

class AddCashInfoListener implements DialogInterface.OnClickListener {
    final BankcardInfoCallback callback;

    AddCashInfoListener(BankcardInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DoctorAddCashInfoActivity.start(callback.activity);
    }
}
