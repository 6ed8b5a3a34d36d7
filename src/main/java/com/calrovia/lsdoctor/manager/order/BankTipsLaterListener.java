/*
 * Handles postponing the bank card prompt by recording the current time and raising the postpone
 * counter. checkBankInfo reads both to limit later prompts.
 */
package com.calrovia.lsdoctor.manager.order;

import android.content.DialogInterface;

class BankTipsLaterListener implements DialogInterface.OnClickListener {
    final BankcardInfoCallback callback;

    BankTipsLaterListener(BankcardInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.orderManager.setCheckBankInfoTime(System.currentTimeMillis());
        callback.orderManager.addCheckBankInfoBackLaterCount();
    }
}
