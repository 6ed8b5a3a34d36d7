/*
 * Takes the result of submitting the withdrawal account form: on success it hides loading, toasts
 * a success message and closes the activity; on failure it hides loading and toasts the server's
 * message.
 */
package com.calrovia.lsdoctor.ui.activity.order;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

// 提交银行卡
class AddCashInfoCallback extends SimpleResponseCallback {
    final DoctorAddCashInfoActivity activity;

    AddCashInfoCallback(DoctorAddCashInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.show(R.string.tip_add_patient_success);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.dismissLoading();
        ToastUtils.show(message);
    }
}
