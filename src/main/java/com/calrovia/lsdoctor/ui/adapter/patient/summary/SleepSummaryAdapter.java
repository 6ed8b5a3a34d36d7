/*
 * Sleep summary with null summary text. The date label is the week range of the first record's
 * analysis time, which is passed directly as a long, and null when there are no records.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.summary;

import com.calrovia.lsdoctor.manager.data.bean.record.SleepRecord;

public class SleepSummaryAdapter extends RecordSummaryAdapter<SleepRecord> {
    @Override
    public String getSummaryText() {
        return null;
    }

    @Override
    public String getDateLabel() {
        if (records.isEmpty()) {
            return null;
        }
        SleepRecord record = records.get(0);
        return formatDateRange(record.getAnalysisTime());
    }
}
