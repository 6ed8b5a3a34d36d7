/*
 * A Runnable that writes the activity's entire feedbacks list through
 * ChatManager.saveQuickFeedback, as the list stands at the moment run() executes.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.manager.chat.ChatManager;

/**
 * 保存数据
 *
 */
class QuickFeedbackPersistTask implements Runnable {

    final QuickFeedbackActivity activity;

    QuickFeedbackPersistTask(QuickFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChatManager.getManager().saveQuickFeedback(activity.feedbacks); // 持久化数据
    }
}
