/*
 * Blood-pressure summary with null summary text. Its date label is the week range of the first
 * record's measurement date, and null rather than empty when there are no records.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.summary;

import com.calrovia.lsdoctor.manager.data.bean.record.BpRecord;

public class BpSummaryAdapter extends RecordSummaryAdapter<BpRecord> {

    @Override
    public String getSummaryText() {
        return null;
    }

    @Override
    public String getDateLabel() {
        if (records.isEmpty()) {
            return null;
        }
        return formatDateRange(records.get(0).getMeasurementDate().getTime());
    }
}
