/*
 * Handles the withdrawal request result for ApplyWithdrawDepositActivity. On success it caches the
 * activity's bank card through OrderManager, opens WithdrawDepositDetailActivity with the amount
 * and closes this screen; on failure it toasts the server message.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.manager.order.OrderManager;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

class WithdrawDepositCallback extends SimpleResponseCallback {
    final ApplyWithdrawDepositActivity activity;

    /**
     * The amount is fixed when the callback is created and handed to the detail screen.
     */
    final double amount;

    WithdrawDepositCallback(ApplyWithdrawDepositActivity activity, double amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        // 需要缓存提现账户
        OrderManager.getManager().saveBankcard(activity.bankcard);
        WithdrawDepositDetailActivity.start(activity.context, amount);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.dismissLoading();
        ToastUtils.show(message);
    }
}
