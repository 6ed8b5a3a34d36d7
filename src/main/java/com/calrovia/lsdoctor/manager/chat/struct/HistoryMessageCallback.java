/*
 * Receives a page of history from the SDK and converts it into the caller's list. It then posts
 * the list on the default EventBus as a ChatMessageBatchEvent, with status 0 on success and 1 on
 * error.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

import com.calrovia.lsdoctor.event.chat.ChatMessageBatchEvent;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class HistoryMessageCallback implements TIMValueCallBack {

    final TencentChatManager manager;

    final List list;

    HistoryMessageCallback(TencentChatManager manager, List list) {
        this.manager = manager;
        this.list = list;
    }


    @Override
    public void onSuccess(Object obj) {
        // The SDK hands back an untyped object, which is cast unchecked to a list of TIMMessage.
        List<TIMMessage> successMsgs = (List<TIMMessage>) obj;
        handleMessages(successMsgs);
    }

    @Override
    public void onError(int i, String s) {
        // On error the list is posted exactly as it was passed in, with nothing added.
        EventBus.getDefault().post(new ChatMessageBatchEvent(1, list));
    }

    public void handleMessages(List<TIMMessage> messages) {
        for (TIMMessage timMessage : messages) {
            LSMessage lsMessage = manager.toLSMessage(timMessage);
            // Messages for which toLSMessage returns null are skipped, so a page of three SDK
            // messages with one null conversion adds two entries.
            if (lsMessage != null) {
                list.add(lsMessage);
            }
        }
        EventBus.getDefault().post(new ChatMessageBatchEvent(0, list));
    }
}
