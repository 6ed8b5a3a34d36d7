/*
 * A Runnable that, when run, sets the activity's originView to GONE, so it is hidden and takes no
 * layout space.
 */
package com.calrovia.lsdoctor.ui.activity.chat;

import android.view.View;

class ChatImageHideTask implements Runnable {

    final ChatImageShowActivity activity;

    ChatImageHideTask(ChatImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.originView.setVisibility(View.GONE);
    }
}
