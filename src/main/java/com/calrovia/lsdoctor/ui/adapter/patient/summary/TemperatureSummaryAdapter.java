/*
 * Temperature summary with null summary text. Its date label is the week range of the first
 * record's measurement date, passed directly as a long, or an empty string when there are no
 * records.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.summary;

import com.calrovia.lsdoctor.manager.data.bean.record.TemperatureRecord;

public class TemperatureSummaryAdapter extends RecordSummaryAdapter<TemperatureRecord> {
    @Override
    public String getSummaryText() {
        return null;
    }

    @Override
    public String getDateLabel() {
        String dateLabel = "";
        if (!records.isEmpty()) {
            dateLabel = formatDateRange(records.get(0).getMeasurementDate());
        }
        return dateLabel;
    }


}
