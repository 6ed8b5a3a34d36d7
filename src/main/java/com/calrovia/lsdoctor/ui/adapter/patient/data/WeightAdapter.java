/*
 * Weight list. Each row shows the day label, the weight with one decimal place inside the
 * weight_value string, and the measurement hour. The hour goes through the base formatHour, which
 * uses the adapter's shared SimpleDateFormat and reapplies the hour pattern first. Rows are reused
 * through a WeightViewHolder kept in the view tag.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.WeightSummaryAdapter;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

import java.util.List;

/**
 * 体重列表
 */

public class WeightAdapter extends BaseChartAdapter<WeightRecord> {

    public WeightAdapter(Context context, List<WeightSummaryAdapter> records) {
        super(context, records);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final WeightViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.data_chart_weight_item, parent, false);
            holder = new WeightViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WeightViewHolder) convertView.getTag();
        }
        WeightRecord weightRecord = records.get(section).getRecord(position);
        // The date label goes through DateUtils.formatDayLabel, while formatHour returns an empty
        // string when the measurement date is null.
        holder.dateView.setText(formatDate(weightRecord.getMeasurementDate()));
        holder.weightView.setText(context.getString(R.string.weight_value, NumberFormatUtil.format(weightRecord.getWeight(), 1)));
        holder.timeView.setText(formatHour(weightRecord.getMeasurementDate()));

        // The first row of a section hides the divider and later rows show it. Both states are set
        // because a reused row may carry either one.
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the row's views, so findViewById runs once per inflated row rather than on every bind.
     */
    private class WeightViewHolder {
        TextView timeView, dateView, weightView;
        View dividerView;

        WeightViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.tv_time);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            weightView = (TextView) view.findViewById(R.id.tvWeight);
            dividerView = view.findViewById(R.id.v_divider);
        }
    }
}
