/*
 * Blood pressure list built on BaseChartAdapter, with each row drawn by a RecordItemView through
 * bindBp.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.RecordSummaryAdapter;

import java.util.List;

/**
 * 血压列表
 */

public class BpAdapter extends BaseChartAdapter<BpRecord> {

    public <S extends RecordSummaryAdapter<BpRecord>> BpAdapter(Context context, List<S> records) {
        super(context, records);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final RecordItemView holder;
        // The helper is stored as the root view's tag, so a reused row finds the same
        // RecordItemView again instead of looking up its views a second time.
        if (convertView == null) {
            holder = new RecordItemView(context);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (RecordItemView) convertView.getTag();
        }
        holder.bindBp(records.get(section).getRecord(position), position);
        return convertView;
    }

}
