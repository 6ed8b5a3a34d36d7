/*
 * Wraps a caller's IM login callback: it logs the outcome and, on success, refreshes the unread
 * count and posts a ChatClearEvent before passing the result on. The wrapped callback may be null,
 * in which case only the logging and manager-side work happen.
 */
package com.calrovia.lsdoctor.manager.chat;

import com.calrovia.lsdoctor.event.chat.ChatClearEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.struct.ImOperationCallback;

class LoginCallbackWrapper implements ImOperationCallback {

    final ChatManager manager;
    final ImOperationCallback callback;

    LoginCallbackWrapper(ChatManager chatManager, ImOperationCallback imOperationCallback) {
        this.manager = chatManager;
        this.callback = imOperationCallback;
    }

    @Override
    public void onSuccess() {
        LogHelper.logDefaultInfo("root login onSuccess");
        manager.updateUnreadCount(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ChatClearEvent());
        if (callback != null)
            callback.onSuccess();
    }

    @Override
    public void onError(int errCode, String msg) {
        LogHelper.logDefaultInfo("root login onFailed:" + msg
                + ",code:" + errCode);

        if (callback != null)
            callback.onError(errCode, msg);
    }
}
