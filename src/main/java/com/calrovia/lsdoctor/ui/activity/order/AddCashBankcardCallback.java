/*
 * Loads the bank card already bound for DoctorAddCashInfoActivity. A non-null card is kept on the
 * activity, the result is shown, and loading is dismissed whether the request succeeds or fails.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import com.calrovia.lsdoctor.manager.order.bean.Bankcard;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class AddCashBankcardCallback extends ObjectResponseCallback<Bankcard> {
    final DoctorAddCashInfoActivity activity;

    AddCashBankcardCallback(DoctorAddCashInfoActivity activity, Class dataType) {
        super(dataType);
        this.activity = activity;
    }

    // 获取银行卡的信息
    @Override
    public void onSuccess(Bankcard bankcard) {
        // 记住当前已经绑定的银行卡
        if (bankcard != null) {
            activity.bankcard = bankcard;
        }
        // showBankcard also gets null when no card comes back.
        activity.showBankcard(bankcard);
        activity.dismissLoading();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.dismissLoading();
    }
}
