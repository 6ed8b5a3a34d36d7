/*
 * Weight summary that sums weights as records are added and reports their mean through the
 * avg_weight string, formatted by NumberFormatUtil with the argument 1. The date label comes from
 * the first record's measurement date.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.summary;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.data.bean.record.WeightRecord;
import com.calrovia.lsdoctor.util.NumberFormatUtil;

public class WeightSummaryAdapter extends RecordSummaryAdapter<WeightRecord> {
    private float weightTotal;

    @Override
    public void addRecord(WeightRecord record) {
        super.addRecord(record);
        weightTotal += record.getWeight();
    }

    @Override
    public String getSummaryText() {
        // The mean is total divided by count; for example, 70.0 and 71.5 give 141.5 / 2 = 70.75.
        // With no records this is 0/0, which in float arithmetic is NaN.
        float avgWeight = weightTotal / (float) records.size();
        return AppContext.getInstance().getString(R.string.avg_weight, NumberFormatUtil.format(avgWeight, 1));
    }

    @Override
    public String getDateLabel() {
        String dateLabel = "";
        if (!records.isEmpty()) {
            dateLabel = formatDateRange(records.get(0).getMeasurementDate().getTime());
        }
        return dateLabel;
    }

}
