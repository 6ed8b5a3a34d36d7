/*
 * Renders a text message: bindContent picks the bubble background, text colour and link colour by
 * direction and sets the message content as the text.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatMessageAdapter;

/**
 * 文本消息
 */
public class TextHolder extends MessageHolder {

    public TextHolder(ChatMessageAdapter adapter, Context context, View itemView, LSMessage message) {
        super(context, adapter, itemView, message);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void bindContent() {
        TextView contentText = (TextView) itemView.findViewById(R.id.contend_text);

        // Sent messages get the right bubble with white text and their own link colour; received
        // ones get the left bubble, the default black text and a separate link colour. Both
        // branches set all three properties, so a rebound row carries nothing over from its
        // previous message.
        if (!isReceived()) {
            contentText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            contentText.setTextColor(ContextCompat.getColor(context, R.color.white));
            contentText.setLinkTextColor(ContextCompat.getColor(context, R.color.chat_text_link));
        } else {
            contentText.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            contentText.setTextColor(ContextCompat.getColor(context, R.color.tx_black_default));
            contentText.setLinkTextColor(ContextCompat.getColor(context, R.color.chat_text_link_receive));
        }

        contentText.setText(message.getContent());
    }
}
