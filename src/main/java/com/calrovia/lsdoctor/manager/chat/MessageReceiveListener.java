/*
 * Reacts to each batch of sessions from the chat service. It sorts them newest first, decides from
 * the latest message whether to alert the user with a toast or a system notification, forwards
 * admin system messages to the chat manager, marks the session read when the latest message was
 * sent by this user, and finally broadcasts the batch both as an event and to the manager's
 * listeners. Alerts are skipped for the chat currently open and for sent or already read messages,
 * and need a loaded doctor.
 */
package com.calrovia.lsdoctor.manager.chat;

import android.text.TextUtils;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.event.chat.ChatMessagesEvent;
import com.calrovia.lsdoctor.log.LogHelper;
import com.calrovia.lsdoctor.manager.chat.struct.ChatService;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSSystemMessage;
import com.calrovia.lsdoctor.manager.chat.struct.SessionListListener;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.notification.NotificationHelper;
import com.calrovia.lsdoctor.ui.util.CheckUtils;
import com.calrovia.lsdoctor.ui.util.ViewUtils;

import java.util.Collections;
import java.util.List;

class MessageReceiveListener implements SessionListListener {
    final ChatManager manager;

    MessageReceiveListener(ChatManager chatManager) {
        this.manager = chatManager;
    }

    @Override
    public void onSessionsLoaded(List<LSMessage> result) {
        // An empty batch returns early, so result.get(0) below always has an element.
        if (result.size() <= 0)
            return;

        // Sorts the caller's list in place; afterwards element 0 is the message with the greatest
        // time.
        Collections.sort(result, new MessageTimeComparator(this));
        final LSMessage latestMsg = result.get(0);
        LogHelper.logImMessage("receive a msg:" + latestMsg.getContent());

        // Compared against the account of the chat currently open, so an open conversation gets no
        // toast or notification.
        final boolean isCurrentSelectedChatAccount = latestMsg.getSessionId().equals(ChatManager.getManager().getChatAccount());
        if (isCurrentSelectedChatAccount || latestMsg.isSend() || latestMsg.isRead())
            LogHelper.logImMessage("but not show notification,"
                    + "isSessionId?" + latestMsg.getSessionId().equals(ChatManager.getManager().getChatAccount())
                    + ",isSend?" + latestMsg.isSend()
                    + ",isRead?" + latestMsg.isRead());
        else {
            // push message
            if (DoctorManager.getManager().getDoctor() != null) {
                // In the foreground only a toast goes to the current activity, and nothing is
                // shown if there is none.
                if (CheckUtils.getAppState(AppContext.getInstance()).isForeground()) {
                    final BaseActivity activity = AppContext.getInstance().getCurrentActivity();
                    if (activity != null) {
                        activity.postToast(ViewUtils.getString(R.string.push_receive_chat_msg));
                        LogHelper.logImMessage("receive a msg, and in foreground");
                    }
                } else {

                    final String[] headAndNameFromIMessage = manager.getHeadAndNameFromIMessage(latestMsg);


                    // When element 0 is empty the text is the bare content; otherwise element 0
                    // and a colon prefix it, e.g. "X" and "hello" give "X:hello".
                    String content = TextUtils.isEmpty(headAndNameFromIMessage[0]) ? latestMsg.getContent() : headAndNameFromIMessage[0] + ":" + latestMsg.getContent();

                    NotificationHelper.showNotification(AppContext.getContext(), latestMsg.getSessionId(),
                            content,
                            AppContext.getContext()
                                    .getResources().getString(R.string.app_name), content
                    );

                    LogHelper.logImMessage("receive a msg, and in background");
                }
            }

            // Runs for every message that passed the checks above, even when no doctor is loaded.
            manager.updateUnreadCount(true);
        }


        // Only messages from the "admin" account that are LSSystemMessage instances reach the
        // manager's system-message handler, together with whether that chat is open.
        if ("admin".equals(latestMsg.getSender()) && latestMsg instanceof LSSystemMessage) {
            manager.doUpdateOnReceiveSysMessage(latestMsg.getSender(), ((LSSystemMessage) latestMsg).getCustomMessage(), isCurrentSelectedChatAccount);
        }

        // 最新消息是自己发送的: 删除会话并刷新未读数
        for (LSMessage msg : result) {
            if (latestMsg.isSend()) {
                ChatService.getInstance().markSessionRead(msg.getChatType(), msg.getSessionId());
                manager.updateUnreadCount(true);
                break;
            }
        }

        //当有新的消息到来时！post msgs 事件
        org.greenrobot.eventbus.EventBus.getDefault().post(new ChatMessagesEvent(result));
        //notify other
        manager.notifyHasNewMessages(result);
    }

}
