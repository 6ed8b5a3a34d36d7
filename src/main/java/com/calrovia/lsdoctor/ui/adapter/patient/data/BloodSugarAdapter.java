/*
 * Blood sugar list built on BaseChartAdapter, with each row drawn by a RecordItemView.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.manager.data.bean.record.BloodSugarRecord;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.BloodSugarSummaryAdapter;

import java.util.List;

/**
 * 血糖列表
 */

public class BloodSugarAdapter extends BaseChartAdapter<BloodSugarRecord> {

    public BloodSugarAdapter(Context context, List<BloodSugarSummaryAdapter> records) {
        super(context, records);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final RecordItemView holder;
        // A new RecordItemView is created only when there is no view to reuse. Its root view
        // carries the helper as its tag, so a reused row gets the helper back, and bindBloodSugar
        // rewrites the row for the new record.
        if (convertView == null) {
            holder = new RecordItemView(context);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (RecordItemView) convertView.getTag();
        }
        holder.bindBloodSugar(records.get(section).getRecord(position), position);
        return convertView;
    }


}
