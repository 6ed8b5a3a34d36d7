/*
 * A text message row that adds nothing of its own: layout, bubble colours and content all come
 * from TextHolder.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.content.Context;
import android.view.View;

import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatMessageAdapter;

/**
 * 纯文本消息
 */
public class PlainTextHolder extends TextHolder {

    public PlainTextHolder(ChatMessageAdapter adapter, Context context, View itemView, LSMessage message) {
        super(adapter, context, itemView, message);
    }
}
