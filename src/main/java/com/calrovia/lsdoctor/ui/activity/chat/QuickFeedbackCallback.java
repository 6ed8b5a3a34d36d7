/*
 * Completes a quick-reply save request. Both outcomes clear deletedFeedbacks, refresh the edit
 * state and dismiss the dialog. Only success also saves the list locally; a failure instead shows
 * the server message as a toast.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.network.callback.SimpleResponseCallback;
import com.calrovia.lsdoctor.util.ToastUtils;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

/**
 * 快捷回复保存网络回调
 *
 */
class QuickFeedbackCallback extends SimpleResponseCallback {

    final QuickFeedbackActivity activity;

    QuickFeedbackCallback(QuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.deletedFeedbacks.clear();
        activity.refreshEditState();
        activity.saveToLocal();
        DialogHelper.dismiss();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg); // 提示失败
        // Pending deletions are discarded even when the save fails.
        activity.deletedFeedbacks.clear();
        activity.refreshEditState();
        DialogHelper.dismiss();
    }
}
