/*
 * Handles long presses on a message bubble. It reads the message from the holder at the moment of
 * the press, so a reused row copies the message it shows now.
 */
package com.calrovia.lsdoctor.ui.adapter.chat.message;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.util.ToastUtils;

/**
 * A long press on a text bubble copies its text; other bubbles are left to the list.
 */
class MessageLongClickListener implements View.OnLongClickListener {

    final MessageHolder holder;

    MessageLongClickListener(MessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the press unconsumed, so other long-click handling still runs for
        // messages that are unbound, not text, or have no content.
        if (holder.message == null || holder.message.getMessageType() != ChatEnums.MessageType.TXT
                || holder.message.getContent() == null) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text has its leading and trailing whitespace trimmed.
        cm.setText(holder.message.getContent().trim());
        ToastUtils.show(R.string.copy_tips);
        return true;
    }
}
