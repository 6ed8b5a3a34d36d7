/*
 * Temperature list built on BaseChartAdapter, with each row drawn by a RecordItemView through
 * bindTemperature.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.TemperatureSummaryAdapter;

import java.util.List;

/**
 * 体温列表
 */

public class TemperatureAdapter extends BaseChartAdapter<TemperatureRecord> {

    public TemperatureAdapter(Context context, List<TemperatureSummaryAdapter> records) {
        super(context, records);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final RecordItemView holder;
        // A new RecordItemView is created only when there is no view to reuse. Reused rows recover
        // their helper from the tag, and bindTemperature rewrites the value, color and divider for
        // the new record.
        if (convertView == null) {
            holder = new RecordItemView(context);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (RecordItemView) convertView.getTag();
        }
        holder.bindTemperature(records.get(section).getRecord(position), position);
        return convertView;
    }

}
