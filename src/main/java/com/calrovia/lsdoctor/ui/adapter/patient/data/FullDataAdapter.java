/*
 * RecyclerView adapter that shows one row per IndicatorData entry: its name, its amount to one
 * decimal place, an optional unit, and a subtitle styled from the entry's count and icon.
 * onCreateViewHolder always inflates the same item layout and wraps it in a FullDataViewHolder.
 * onBindViewHolder then fills that holder from the entry at the row position.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.IndicatorData;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/****
 * 全部数据列表
 *
 */

public class FullDataAdapter extends RecyclerView.Adapter {

    private List<IndicatorData> items;

    public FullDataAdapter(List<IndicatorData> items) {
        this.items = items;
        // A null list is replaced with an empty one, so getItemCount returns 0 instead of failing.
        if (this.items == null) {

            this.items = new ArrayList<>(1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_fulldata_item, parent, false);

        return new FullDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only FullDataViewHolder instances are bound; onCreateViewHolder ignores viewType and
        // creates no other holder type.
        if (holder instanceof FullDataViewHolder) {
            IndicatorData indicatorData = items.get(position);
            FullDataViewHolder viewHolder = (FullDataViewHolder) holder;
            viewHolder.titleView.setText(indicatorData.getName());
            viewHolder.valueView.setText(NumberFormatUtil.format(indicatorData.getAmount(), 1));
            // Both branches set visibility because holders are recycled. A row without a unit
            // hides the view, and the next row that has a unit must show it again.
            if (TextUtils.isEmpty(indicatorData.getUnit())) {
                viewHolder.unitView.setVisibility(View.GONE);
            } else {
                viewHolder.unitView.setVisibility(View.VISIBLE);
                viewHolder.unitView.setText(indicatorData.getUnit());
            }
            viewHolder.rateView.setText(indicatorData.getSubtitle());
            // The subtitle view takes its text color from getCount and its background from
            // getIcon. These go to setTextColor and setBackground, so they must be a color int and
            // a Drawable.
            viewHolder.rateView.setTextColor(indicatorData.getCount());
            viewHolder.rateView.setBackground(indicatorData.getIcon());

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the four text views once per inflated row, so binding does not search the view tree
     * again.
     */
    private class FullDataViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView = null;//"图标描述"
        public TextView valueView = null;//数值
        public TextView unitView = null;//单位
        public TextView rateView = null;//对比百分比

        public FullDataViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            valueView = (TextView) itemView.findViewById(R.id.tvValue);
            unitView = (TextView) itemView.findViewById(R.id.tvUnit);
            rateView = (TextView) itemView.findViewById(R.id.tvRate);

        }
    }
}
