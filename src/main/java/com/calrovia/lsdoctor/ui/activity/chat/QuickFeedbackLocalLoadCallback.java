/*
 * Consumes the locally stored quick replies. A null or empty result falls back to a network load
 * and leaves the loading dialog open. Otherwise the dialog closes, the replies are appended to the
 * activity's list, the adapter is refreshed and edit mode is set up.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

import java.util.List;

class QuickFeedbackLocalLoadCallback implements io.reactivex.functions.Consumer<List<QuickFeedback>> {

    final QuickFeedbackActivity activity;

    QuickFeedbackLocalLoadCallback(QuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<QuickFeedback> feedbacks) throws Exception {
        if (feedbacks == null || feedbacks.isEmpty()) {
            LogHelper.logInfo("DB", "本地没有数据");
            activity.loadFromNetwork();
            return;
        }
        LogHelper.logInfo("DB", "本地有数据");
        DialogHelper.dismiss();
        // addAll appends to any replies already in the list rather than replacing them.
        activity.feedbacks.addAll(feedbacks);
        activity.adapter.notifyDataSetChanged();
        activity.setupEditMode(); // 配置编辑功能
    }
}
