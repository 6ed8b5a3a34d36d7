/*
 * Handles taps on the message home list according to the type of the tapped MessageBean. A
 * DynamicCountBean logs a tracking event and opens the dynamic screen, a ChatListItem opens its
 * chat, and any other row does nothing.
 */
package com.calrovia.lsdoctor.ui.fragment.home;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.manager.chat.bean.ChatListItem;
import com.calrovia.lsdoctor.manager.dynamic.bean.DynamicCountBean;
import com.calrovia.lsdoctor.manager.message.bean.MessageBean;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListItemClickListener;
import com.calrovia.lsdoctor.umeng.UmengTracker;

class MessageHomeItemClickListener extends XListItemClickListener {
	final MessageHomeFragment fragment;

	MessageHomeItemClickListener(final MessageHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onXListItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageBean item = (MessageBean) fragment.adapter.getItem(position);
		if (item instanceof DynamicCountBean) {
			// Tracking is given the application context rather than the activity itself.
			UmengTracker.trackEvent(fragment.getActivity().getApplicationContext(),
					"workbench_dynamic");
			fragment.openDynamic();
		} else if (item instanceof ChatListItem) {
			fragment.openChat((ChatListItem) item);
		}
	}
}
