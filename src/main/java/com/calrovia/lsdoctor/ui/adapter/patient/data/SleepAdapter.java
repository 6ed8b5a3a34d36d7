/*
 * Sleep list. Each row shows a day label for the analysis time, the total sleep time in hours and
 * minutes, and a sleep chart thumbnail when chart values exist. It overrides formatDate to label
 * recent nights as today or yesterday. It does this by switching the adapter's shared dateFormat
 * to the month-day pattern, which is why the base formatHour reapplies its own pattern.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.RecordSummaryAdapter;
import com.calrovia.lsdoctor.ui.widget.sleep.SleepChartThumbnail;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 睡眠列表
 */

public class SleepAdapter extends BaseChartAdapter<SleepRecord> {

    public <S extends RecordSummaryAdapter<SleepRecord>> SleepAdapter(Context context, List<S> records) {
        super(context, records);

    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final SleepViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.data_chart_sleep_item, parent, false);
            holder = new SleepViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SleepViewHolder) convertView.getTag();
        }
        SleepRecord record = records.get(section).getRecord(position);
        // getAnalysisTime is a millisecond value and is wrapped into a Date for the overridden
        // formatDate.
        holder.dateView.setText(formatDate(new Date(record.getAnalysisTime())));
        int min = record.getTotalSleepMinutes();
        // Total minutes are split by 60, so 125 gives 2 hours and 5 minutes for the
        // sleep_item_time string.
        int hh = min / 60;
        int mm = min % 60;
        holder.sleepTimeView.setText(context.getString(R.string.sleep_item_time, String.valueOf(hh), String.valueOf(mm)));

        // The thumbnail is hidden when there are no chart values and shown again otherwise, since
        // a reused row may have been hidden earlier.
        if (record.getSleepChartValue().size() > 0) {
            holder.chartView.setVisibility(View.VISIBLE);
            holder.chartView.setData(record.getSleepChartValue());
        } else {
            holder.chartView.setVisibility(View.GONE);
        }
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class SleepViewHolder {
        TextView dateView, sleepTimeView, timeView;
        SleepChartThumbnail chartView;
        View dividerView;

        SleepViewHolder(View view) {
            dateView = (TextView) view.findViewById(R.id.tv_date);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            sleepTimeView = (TextView) view.findViewById(R.id.tvSleepTime);
            chartView = (SleepChartThumbnail) view.findViewById(R.id.thumbnailSleep);
            dividerView = view.findViewById(R.id.v_divider);
        }
    }

    @Override
    protected String formatDate(Date date) {
        // Formats the date as month and day; a null date gives an empty string.
        String value = "";
        if (date != null) {
            dateFormat.applyPattern(context.getString(R.string.month_day_format));
            value = dateFormat.format(date);
            // Month-day text repeats every year, so the today and yesterday labels are tried only
            // for dates within that span before now. A date in the future gives a negative
            // difference and also passes.
            if ((System.currentTimeMillis() - date.getTime()) <= 432000000L) { // 5天以内
                // Today is matched by comparing formatted month-day strings rather than times, so
                // any hour of the same calendar day counts.
                if (value.equals(dateFormat.format(new Date()))) {
                    value = AppContext.getInstance().getString(R.string.sleep_today);
                } else {
                    // Yesterday is found by moving the current calendar back one day of the year,
                    // and Calendar.add carries this across month and year ends.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    String date1 = dateFormat.format(cal.getTime());
                    if (value.equals(date1)) {
                        value = AppContext.getInstance().getString(R.string.sleep_yesterday);
                    }
                }
            }
        }
        return value;
    }
}
