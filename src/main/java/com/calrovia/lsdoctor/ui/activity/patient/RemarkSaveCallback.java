/*
 * Completes a remark save and hides the loading dialog first on both outcomes.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;

// 保存备注名更新用户的信息
class RemarkSaveCallback extends SimpleResponseCallback {

    final PatientRemarkActivity activity;

    final String remark;

    RemarkSaveCallback(PatientRemarkActivity activity, String remark) {
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void onSuccess(Object data) {
        // Success stores the remark on the in-memory patient and closes the screen. Failure only
        // toasts the message, leaving the screen open for another save.
        activity.hideLoading();

        // 更新内存备注数据
        activity.patient.setRemark(remark);

        // 关闭界面
        activity.closeActivity();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();

        // 操作失败
        activity.showToast(msg);
    }
}
