/*
 * Base type for the per-bean-type binders that ChatListAdapter uses to fill a shared row holder.
 */
package com.calrovia.lsdoctor.ui.adapter.chat2;

import com.calrovia.lsdoctor.manager.message.bean.MessageBean;

public abstract class ChatItemRenderer {

    public abstract void bind(MessageBean bean, ChatListAdapter.ChatListViewHolder holder);
}
