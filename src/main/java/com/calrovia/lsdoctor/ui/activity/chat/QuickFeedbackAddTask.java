/*
 * A Runnable that adds one quick reply through ChatManager.addQuickFeedback. It keeps the activity
 * reference, but run() uses only the feedback.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import com.calrovia.lsdoctor.manager.chat.ChatManager;
import com.calrovia.lsdoctor.manager.chat.bean.QuickFeedback;

class QuickFeedbackAddTask implements Runnable {

    final QuickFeedbackActivity activity;
    final QuickFeedback feedback;

    QuickFeedbackAddTask(QuickFeedbackActivity activity, QuickFeedback feedback) {
        this.activity = activity;
        this.feedback = feedback;
    }

    @Override
    public void run() {
        ChatManager.getManager().addQuickFeedback(feedback);
    }
}
