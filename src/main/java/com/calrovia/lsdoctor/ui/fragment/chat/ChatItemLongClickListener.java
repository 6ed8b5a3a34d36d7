/*
 * Copies the trimmed text of a long-pressed text message to the clipboard and shows a toast. Other
 * message types, a null item, or any exception leave the long press unconsumed.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.chat.struct.LSMessage;
import com.calrovia.lsdoctor.util.ToastUtils;

//消息长按
class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChatBaseFragment fragment;
    ChatItemLongClickListener(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The list's position counts header views, so they are subtracted to index the
            // adapter; with one header, position 3 maps to adapter item 2.
            position = position - fragment.chatList.getHeaderViewsCount();
            LSMessage message = (LSMessage) fragment.adapter.getItem(position);
            if (message != null && message.getMessageType() == ChatEnums.MessageType.TXT) {
                ClipboardManager cm = (ClipboardManager)fragment.getHostContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(message.getContent().trim());
                ToastUtils.show(R.string.copy_tips);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
