/*
 * A Runnable that loads the stored quick replies through ChatManager and pushes the resulting list
 * into the activity's feedbackEmitter as the next item.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.manager.chat.ChatManager;

/**
 * 加载本地数据
 *
 */
class QuickFeedbackLoadTask implements Runnable {

    final QuickFeedbackActivity activity;

    QuickFeedbackLoadTask(QuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.feedbackEmitter.onNext(ChatManager.getManager().loadQuickFeedback()); // 加载数据库
    }
}
