package com.calrovia.lsdoctor.ui.activity.systemmsg;

/**
 * 显示加载状态
 */
class ShowLoadingRunnable implements Runnable {

    final SystemMsgActivity activity;

    ShowLoadingRunnable(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Empty message text; the true flag is passed the same way in every loadingView call in
        // these files.
        activity.loadingView.beginLoading("", true); // 显示loading
    }

}
