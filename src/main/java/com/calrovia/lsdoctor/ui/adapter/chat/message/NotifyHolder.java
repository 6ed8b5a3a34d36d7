/*
 * Renders a centred system notice: bindContent runs after the base setup and hides the time,
 * portraits, nickname, duration labels, alert and spinner the base may have shown, then centres
 * the body and shows the message's custom text.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.manager.chat.struct.LSSystemMessage;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatMessageAdapter;

/**
 * 系统通知消息
 */
public class NotifyHolder extends MessageHolder {
    private Context holderContext;

    public NotifyHolder(ChatMessageAdapter adapter, Context context, View itemView, LSMessage message) {
        super(context, adapter, itemView, message);
        holderContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nim_message_item_notify;
    }

    @Override
    protected void bindContent() {
        timeView.setVisibility(View.GONE);
        leftPortrait.setVisibility(View.GONE);
        rightPortrait.setVisibility(View.GONE);
        nicknameView.setVisibility(View.GONE);
        itemView.findViewById(R.id.message_item_duration_l).setVisibility(View.GONE);
        itemView.findViewById(R.id.message_item_duration_r).setVisibility(View.GONE);
        alertView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // Clears any minimum height on the content container so the notice row can be as short as
        // its text.
        contentContainer.setMinimumHeight(0);

        TextView notifyText = (TextView) itemView.findViewById(R.id.chat_notify);
        setLayoutGravity(bodyLayout, Gravity.CENTER);
        // The message must be an LSSystemMessage, or the cast throws.
        notifyText.setText(((LSSystemMessage) message).getCustomMessage());
    }
}
