/*
 * Handles the network load of quick replies. On success it closes the dialog, appends the replies
 * to the activity's list, refreshes the adapter, sets up editing and saves the data locally. On
 * failure it only closes the dialog.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;
import com.calrovia.lsdoctor.network.callback.ListResponseCallback;
import com.calrovia.lsdoctor.ui.util.DialogHelper;

import java.util.List;

/**
 * 加载快捷回复网络回调
 *
 */
class QuickFeedbackNetworkCallback extends ListResponseCallback<QuickFeedback> {

    final QuickFeedbackActivity activity;

    QuickFeedbackNetworkCallback(QuickFeedbackActivity activity, Class<QuickFeedback> tClass) {
        super(tClass);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<QuickFeedback> feedbacks) {
        DialogHelper.dismiss();
        // The fetched replies are appended to whatever feedbacks already holds.
        activity.feedbacks.addAll(feedbacks);
        activity.adapter.notifyDataSetChanged();
        activity.setupEditMode(); // 配置编辑功能
        activity.saveToLocal(); // 持久化数据
    }

    @Override
    public void onFailure(int code, String msg) {
        DialogHelper.dismiss();
    }
}
