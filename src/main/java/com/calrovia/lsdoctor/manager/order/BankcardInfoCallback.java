/*
 * Handles the bank card lookup started by checkBankInfo. When no card with an opening bank comes
 * back, it asks in a two-button dialog whether to add one now or later. Failures are ignored, so
 * no prompt appears.
 */
package com.calrovia.lsdoctor.manager.order;

import android.app.Activity;
import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.order.bean.Bankcard;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

class BankcardInfoCallback extends ObjectResponseCallback<Bankcard> {
    final OrderManager orderManager;

    BankcardInfoCallback(OrderManager orderManager, Class dataType, Activity activity) {
        super(dataType);
        this.orderManager = orderManager;
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
    }

    @Override
    public void onSuccess(Bankcard bank) {
        // A card counts as present only if its receiptOpenBank is non-empty; a null card or a
        // blank bank leads to the prompt.
        if (bank != null && !TextUtils.isEmpty(bank.getReceiptOpenBank())) {
            return;
        }
        // Without a live, non-finishing activity the dialog is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The listeners follow the order of the button labels: later, then add.
        DialogHelper.showDualChoice(activity, activity.getString(R.string.tips),
                AppContext.getContext().getResources().getString(R.string.cash_mode_tips),
                AppContext.getContext().getResources().getString(R.string.back_later),
                AppContext.getContext().getResources().getString(R.string.go_to_add),
                new BankTipsLaterListener(this), new AddCashInfoListener(this));
    }

    final Activity activity;
}
