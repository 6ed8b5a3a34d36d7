/*
 * Reacts only to scroll-state changes of the chat list, reading and driving state held on the
 * shared ChatBaseFragment; the per-frame onScroll callback is left empty.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.widget.AbsListView;

/**
 * Scrolling the chat closes the panels; coming to rest at the top starts loading older messages,
 * unless a load runs or the history has ended.
 */
class ChatScrollListener implements AbsListView.OnScrollListener {

    final ChatBaseFragment fragment;

    ChatScrollListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A finger drag resets the panels only while panelState is 1; other panel states are left
        // alone.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && fragment.panelState == 1) {
            fragment.resetPanels();
        }
        // Both flags must be clear, so settling at the top again while a load runs, or after the
        // history ended, starts nothing.
        if (scrollState == SCROLL_STATE_IDLE && !fragment.loadingMore && !fragment.noMoreHistory
                && fragment.isListAtTop()) {
            fragment.showTopLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
