/*
 * Step list. Each row shows the day label of a StepDayRecord and its step count formatted through
 * the step_value string. Rows are reused through a StepViewHolder kept in the view tag.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.StepSummaryAdapter;

import java.util.List;

/**
 * 步数列表
 */

public class StepAdapter extends BaseChartAdapter<StepDayRecord> {

    public StepAdapter(Context context, List<StepSummaryAdapter> records) {
        super(context, records);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final StepViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.data_chart_walk_item, parent, false);
            holder = new StepViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StepViewHolder) convertView.getTag();
        }
        // The record is read straight from the section's summary adapter. The date label uses the
        // base formatDate, which delegates to DateUtils.formatDayLabel.
        StepDayRecord stepRecord = records.get(section).getRecord(position);
        holder.dateView.setText(formatDate(stepRecord.getMeasurementTime()));
        holder.stepView.setText(context.getString(R.string.step_value, stepRecord.getStep()));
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
     * Holds the row's views, so findViewById runs once per inflated row instead of on every bind.
     */
    private class StepViewHolder {
        TextView dateView, stepView;
        View dividerView;

        StepViewHolder(View view) {
            dateView = (TextView) view.findViewById(R.id.tv_date);
            stepView = (TextView) view.findViewById(R.id.tv_step);
            dividerView = view.findViewById(R.id.v_divider);
        }
    }
}
