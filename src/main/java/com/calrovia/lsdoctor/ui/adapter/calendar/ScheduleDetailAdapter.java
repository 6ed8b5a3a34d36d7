/*
 * Binds a list of schedule entries to swipeable rows, each showing time, title, type, an optional
 * remark and an alternating divider colour. setItems either appends to the item list or replaces
 * it, then refreshes the list. generateView inflates a row and tags it with a holder; fillValues
 * binds data to that holder. Clicks on a row's content or delete area go to the holder, which
 * reports the row's last bound position to a ScheduleItemListener. closeSwipes sets a flag that
 * fillValues acts on while rows rebind, and the flag is cleared once the last position has been
 * bound.
 */
package com.calrovia.lsdoctor.ui.adapter.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.schedule.bean.ScheduleDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailAdapter extends BaseSwipeAdapter {
    /**
     * Owned by the adapter; callers add to it through setItems and never pass in their own list.
     */
    private List<ScheduleDetailBean> items;

    private ScheduleItemListener actionListener;
    private Context context;
    /**
     * Set by closeSwipes and read during fillValues; reset only when the row at the last position
     * is bound.
     */
    private boolean closingSwipes = false;

    public ScheduleDetailAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * When clearAll is false the new data is appended, which suits paging. The list is refreshed
     * even when data is empty. A null data list would fail in addAll.
     */
    public void setItems(List<ScheduleDetailBean> data, boolean clearAll) {
        if (clearAll) {
            this.items.clear();
        }
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        // Refreshes only if something was actually removed.
        if (!items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void closeSwipes() {
        closingSwipes = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id from schedule_detail_item.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.schedule_detail_item, parent, false);
        // The holder is made once per inflated row and found again through the tag in fillValues.
        view.setTag(new ScheduleViewHolder(view));
        return view;
    }

    @Override
    public void fillValues(int position, View view) {
        ScheduleDetailBean schedule = items.get(position);
        ScheduleViewHolder holder = (ScheduleViewHolder) view.getTag();
        // Rows are reused, so the holder's position must be updated on each bind for clicks to
        // report the current row.
        holder.setPosition(position);

        holder.timeView.setText(schedule.getFormatTime());

        holder.titleView.setText(schedule.getTitle());
        holder.typeView.setText("类型：" + schedule.getType());

        // Odd positions get the primary colour and even ones the divider colour; for example,
        // position 3 is primary and position 4 is not.
        if (position % 2 == 1) {
            holder.dividerView.setBackgroundResource(R.color.colorPrimary);
        } else {
            holder.dividerView.setBackgroundResource(R.color.schedule_detail_divider_color);
        }

        // TextUtils.isEmpty treats null and "" alike, so the remark row is hidden for both.
        if (!TextUtils.isEmpty(schedule.getRemark())) {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText("备注：" + schedule.getRemark());
        } else {
            holder.remarkView.setVisibility(View.GONE);
        }

        // While the flag is set, each bound row's layout is cast to SwipeLayout and a(false) is
        // called on it.
        if (closingSwipes) {
            SwipeLayout swipeLayout = (SwipeLayout) holder.view;
            swipeLayout.a(false);
            // Clearing the flag after the last position ends the pass started by closeSwipes.
            if (position == getCount() - 1) {
                closingSwipes = false;
            }
        }
    }

    public void setActionListener(ScheduleItemListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives the row position for each delete or content tap.
     */
    public interface ScheduleItemListener {
        void onDeleteClick(int position);

        void onContentClick(int position);
    }

    /**
     * Caches the row's child views and serves as the click handler for both the content area and
     * the delete area.
     */
    private class ScheduleViewHolder implements View.OnClickListener {
        private TextView titleView, typeView, remarkView, timeView;
        private View dividerView;
        private int position;
        private View view;

        public ScheduleViewHolder(View view) {
            this.view = view;
            titleView = (TextView) view.findViewById(R.id.schedule_detail_title);
            typeView = (TextView) view.findViewById(R.id.schedule_detail_type);
            remarkView = (TextView) view.findViewById(R.id.schedule_detail_mark);
            timeView = (TextView) view.findViewById(R.id.schedule_detail_time);
            dividerView = view.findViewById(R.id.schedule_detail_divider);
            view.findViewById(R.id.schedule_detail_content).setOnClickListener(this);
            view.findViewById(R.id.schedule_detail_delete).setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The click is routed by view id. Both branches check that a listener is set, because
            // setActionListener is optional.
            switch (v.getId()) {
                case R.id.schedule_detail_delete:
                    // Before reporting the delete, a(false) is called on the row layout.
                    SwipeLayout swipeLayout = (SwipeLayout) view;
                    swipeLayout.a(false);
                    if (actionListener != null) {
                        actionListener.onDeleteClick(position);
                    }
                    break;

                case R.id.schedule_detail_content:
                    if (actionListener != null) {
                        actionListener.onContentClick(position);
                    }
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
