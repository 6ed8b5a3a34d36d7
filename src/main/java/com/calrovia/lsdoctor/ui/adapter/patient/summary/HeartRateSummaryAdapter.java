/*
 * Heart-rate analysis summary with null summary text. The date label formats the first record's
 * measurement date as a week range and is an empty string when no records exist.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.summary;

import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;

public class HeartRateSummaryAdapter extends RecordSummaryAdapter<HeartRateAnalysis> {

    @Override
    public String getSummaryText() {
        return null;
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
