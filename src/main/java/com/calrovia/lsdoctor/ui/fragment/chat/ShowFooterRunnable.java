/*
 * Hides the emoji panel and then shows the more panel below the input.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.view.View;

// 显示footerview
class ShowFooterRunnable implements Runnable {

    final ChatBaseFragment fragment;

    ShowFooterRunnable(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideEmojiPanel();
        fragment.morePanel.setVisibility(View.VISIBLE);
    }

}
