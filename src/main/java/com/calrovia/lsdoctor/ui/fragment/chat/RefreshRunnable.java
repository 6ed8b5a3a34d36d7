/*
 * Shows the soft keyboard for the chat input, passing the fragment's camera activity as host.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

//初始化加载后的视图
class RefreshRunnable implements Runnable {

    final ChatBaseFragment fragment;
    RefreshRunnable(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showSoftInput(fragment.cameraActivity, fragment.inputEdit);
    }
}
