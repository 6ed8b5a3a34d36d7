/*
 * Handles the bank card lookup for ApplyWithdrawDepositActivity: the result, null included, goes
 * straight to showBankcard, and loading is dismissed on success and on failure. Unlike the
 * add-card callback, it does not store the card on the activity.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import com.calrovia.lsdoctor.manager.order.bean.Bankcard;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class ApplyBankcardCallback extends ObjectResponseCallback<Bankcard> {
    final ApplyWithdrawDepositActivity activity;

    ApplyBankcardCallback(ApplyWithdrawDepositActivity activity, Class dataType) {
        super(dataType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bankcard bankcard) {
        // 刷新界面
        activity.showBankcard(bankcard);
        activity.dismissLoading();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.dismissLoading();
    }
}
