/*
 * Handles the server reply to adding a quick reply. On success it stores the returned numeric id
 * on the feedback, returns the message, its list index and the id to the calling screen, and
 * closes this screen. On failure the screen stays open and a toast is shown. Both paths hide the
 * loading indicator first.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.content.Intent;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

/**
 * 添加快捷回复网络回调
 *
 */
class AddQuickFeedbackCallback extends ObjectResponseCallback<Number> {

    final AddQuickFeedbackActivity activity;
    final QuickFeedback feedback;
    final String message;

    AddQuickFeedbackCallback(AddQuickFeedbackActivity activity, Class<Number> tClass, QuickFeedback feedback, String message) {
        super(tClass);
        this.activity = activity;
        this.feedback = feedback;
        this.message = message;
    }

    @Override
    public void onSuccess(Number response) {
        activity.hideLoading(); // 隐藏加载
        LogHelper.logDefaultError("增加回复成功");
        // The id arrives as a Number and is narrowed with intValue(); for example, 42L becomes 42,
        // and "42" is then written both to the bean and to the result extras.
        final int id = response.intValue();
        feedback.setId(String.valueOf(id));
        // The result code passed is QuickFeedbackActivity.REQUEST_ADD, not RESULT_OK.
        activity.setResult(QuickFeedbackActivity.REQUEST_ADD, new Intent().putExtra("extra_msg", message)
                .putExtra("extra_index", activity.index).putExtra("extra_quick_feedback_id", String.valueOf(id)));
        // setResult must come before finish() so the result is attached when the activity closes.
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading(); // 隐藏加载
        activity.showToast(activity.getString(R.string.add_feedback_fail)); // 提示失败
        LogHelper.logDefaultError("增加回复失败");
    }
}
