/*
 * Runnable that, when run, closes the activity's load-more footer by calling stopLoadMore with an
 * empty message.
 */
package com.calrovia.lsdoctor.ui.activity.systemmsg;

/**
 * 收起加载更多（已没有更多数据时）
 */
class ShowLoadingRunnable implements Runnable {

    final SystemMsgActivity activity;

    ShowLoadingRunnable(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.stopLoadMore("", true); // 收起加载更多
    }

}
