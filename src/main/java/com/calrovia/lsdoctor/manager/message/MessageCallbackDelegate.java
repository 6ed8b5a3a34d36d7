/*
 * Routes the sub-managers' callbacks to MessageManager. Full refreshes and deletions rebuild the
 * whole merged cache through refreshAllList and ignore the argument. New and updated messages are
 * upserted one at a time through updateMessageToCache.
 */
package com.calrovia.lsdoctor.manager.message;

import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

class MessageCallbackDelegate implements MessageManagerCallback {
    final MessageManager messageManager;

    MessageCallbackDelegate(MessageManager messageManager) {
        this.messageManager = messageManager;
    }

    @Override
    public void onAllRefresh(int status) {
        messageManager.refreshAllList();
    }


    @Override
    public void onNewMessage(MessageBean bean) {
        messageManager.updateMessageToCache(bean);
    }


    @Override
    public void onMessageFresh(MessageBean bean) {
        messageManager.updateMessageToCache(bean);
    }

    @Override
    public void onMessageDelete(MessageBean bean) {
        messageManager.refreshAllList();
    }
}
