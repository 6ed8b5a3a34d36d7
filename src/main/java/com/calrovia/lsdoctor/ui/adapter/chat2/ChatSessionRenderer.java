/*
 * Fills a chat-list row from a ChatListItem, showing its title, content, time, unread badge and
 * avatars, and does nothing for any other bean type or a null argument. The unread badge and time
 * are made visible first because the row may have been reused from a dynamic-count row, which
 * hides both.
 */
package com.calrovia.lsdoctor.ui.adapter.chat2;

import android.view.View;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.ImageLoader;
import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

public class ChatSessionRenderer extends ChatItemRenderer {

    @Override
    public void bind(MessageBean bean, ChatListAdapter.ChatListViewHolder holder) {
        if (null == bean || null == holder || !(bean instanceof ChatListItem))
            return;

        holder.unread.setVisibility(View.VISIBLE);
        holder.time.setVisibility(View.VISIBLE);
        ChatListItem listItem = (ChatListItem) bean;
        holder.name.setText(listItem.getTitle());//标题
        holder.desc.setText(listItem.getContent());//内容
        holder.time.setText(listItem.getTimeText());//时间

        // Badge rule: 0 or less hides the badge, 7 shows "7", and 150 shows "99+".
        if (listItem.getUnreadCount() > 0) {
            //未读，显示数字
            holder.unread.setVisibility(View.VISIBLE);
            if (listItem.getUnreadCount() > 99) {
                holder.unread.setText("99+");
            } else {
                holder.unread.setText(listItem.getUnreadCount() + "");
            }
        } else {
            holder.unread.setVisibility(View.GONE);
        }

        //头像
        holder.avatar.setImageResource(R.drawable.icon_personal);
        ImageLoader.loadImageList(AppContext.getContext(), listItem.getAvatars(), holder.avatar, 1);
    }
}
