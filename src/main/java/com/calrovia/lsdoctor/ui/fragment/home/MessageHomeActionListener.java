/*
 * Deletes a chat conversation when a message row's delete action fires. The row goes to the
 * fragment only when it is a ChatListItem; other message rows are ignored.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;
import com.calrovia.lsdoctor.ui.adapter.chat.ChatListAdapter;

class MessageHomeActionListener implements ChatListAdapter.OnItemDeleteListener {
	final MessageHomeFragment fragment;

	MessageHomeActionListener(final MessageHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDelete(int position) {
		MessageBean item = (MessageBean) fragment.adapter.getItem(position);
		if (item instanceof ChatListItem) {
			fragment.deleteConversation((ChatListItem) item);
		}
	}
}
