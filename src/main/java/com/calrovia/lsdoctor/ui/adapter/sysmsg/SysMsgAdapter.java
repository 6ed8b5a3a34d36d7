/*
 * Shows system messages grouped by calendar day in a sectioned, swipeable list built on
 * MultiPageListAdapter. startsNewSection marks a boundary wherever a message's yyyy-MM-dd date
 * differs from the previous message's, so same-day messages must sit next to each other in items.
 * The section methods read the inherited sections list. Headers show today, yesterday or the date,
 * and each row shows title, summary, time of day and unread state.
 */
package com.calrovia.lsdoctor.ui.adapter.sysmsg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.sysmsg.bean.SysMsg;
import com.calrovia.lsdoctor.ui.widget.list.mplist.MultiPageListAdapter;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuItem;
import com.calrovia.util.CalendarUtils;
import com.calrovia.util.display.DensityUtils;

import java.util.List;

public class SysMsgAdapter extends MultiPageListAdapter<SysMsg> {
	
	/**
	 * Returns the inherited list itself, so changes made by the caller affect this adapter.
	 */
	public List<SysMsg> getItems() {
		return items;
	}

	public SysMsgAdapter(Context context, List<SysMsg> items) {
		super(context, items);
	}

	@Override
	public void createMenu(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(context);
		// set item background
		deleteItem.setBackground(R.drawable.selector_red);
		// set item width
		deleteItem.setWidth(DensityUtils.dpToPx(65.0F));
		// set item title
		deleteItem.setTitle(R.string.delete);
		// set item title fontsize
		deleteItem.setTitleSize(16);
		// set item title font color
		deleteItem.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);

	}

	@Override
	public Object getItemForSection(int groupPosition, int childPosition) {
		// Returns null when there are no sections or when childPosition is past the end of that
		// section.
		if (!sections.isEmpty() && sections.get(groupPosition).size() > childPosition) {
			return sections.get(groupPosition).getItem(childPosition);
		}
		return null;
	}

	@Override
	public long getItemIdForSection(int groupPosition, int childPosition) {
		// The id is the section index, so every item in a section shares it.
		return groupPosition;
	}

	@Override
	public int computeSectionCount() {
		return sections.size();
	}

	@Override
	public int getSectionItemCount(int groupPosition) {
		return sections.get(groupPosition).size();
	}

	@Override
	protected boolean startsNewSection(int position) {
		boolean result = false;
		// Position 0, and any negative position, always starts a section.
		if (position <= 0) {
			result = true;
		} else {
			SysMsg prev = items.get(position - 1);
			SysMsg current = items.get(position);
			// Only the day is compared, so messages at 23:50 and at 00:10 the next day fall in
			// different sections, while two messages on the same day share one.
			String prevDate = CalendarUtils.format("yyyy-MM-dd", prev.getCreateTime());
			String currentDate = CalendarUtils.format("yyyy-MM-dd", current.getCreateTime());
			result = !prevDate.equals(currentDate);
		}

		return result;
	}

	@Override
	public View getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		SysMsgViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.systemmsg_list_item, parent, false);
			holder = new SysMsgViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SysMsgViewHolder) convertView.getTag();
		}

		SysMsg sysMsg = sections.get(groupPosition).getItem(childPosition);
		holder.summaryText.setText(sysMsg.getSummary());

		String mTime = CalendarUtils.format("HH:mm", sysMsg.getCreateTime());
		holder.timeText.setText(mTime);
		// Unread messages show the mark and a bold title. Read ones hide the mark with INVISIBLE,
		// which keeps its layout space, and use a normal title.
		holder.readMark.setVisibility(sysMsg.isRead() ? View.INVISIBLE : View.VISIBLE);
		holder.titleText.setText(sysMsg.getTitle());
		holder.titleText.setTypeface(Typeface.defaultFromStyle(sysMsg.isRead() ? Typeface.NORMAL : Typeface.BOLD));

		return convertView;
	}

	class SysMsgViewHolder {
		TextView summaryText;
		TextView titleText;
		TextView timeText;
		ImageView readMark;
		RelativeLayout contentLayout;

		public SysMsgViewHolder(View view) {
			summaryText = (TextView) view.findViewById(R.id.msg_summary);
			timeText = (TextView) view.findViewById(R.id.msg_time);
			titleText = (TextView) view.findViewById(R.id.msg_title);
			readMark = (ImageView) view.findViewById(R.id.read_mark);
			contentLayout = (RelativeLayout) view.findViewById(R.id.contend_lyt);
		}
	}

	@Override
	public View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflter = LayoutInflater.from(context);
			convertView = inflter.inflate(R.layout.sysmsg_tiem_header, parent, false);
		}
		// The header takes its date from the section's first message, since every message in a
		// section shares the same day.
		SysMsg msg = sections.get(groupPosition).getItem(0);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_stamp);
		tv.setVisibility(View.VISIBLE);
		long dateTime = msg.getCreateTime();
		// Today and yesterday get localized labels, and any other day shows as yyyy-MM-dd.
		if (CalendarUtils.isToday(dateTime)) {
			tv.setText(context.getString(R.string.data_today));
		} else if (CalendarUtils.isYesterday(dateTime)) {
			tv.setText(context.getString(R.string.data_yesterday));
		} else {
			tv.setText(CalendarUtils.format("yyyy-MM-dd", dateTime));
		}
		return convertView;
	}

}
