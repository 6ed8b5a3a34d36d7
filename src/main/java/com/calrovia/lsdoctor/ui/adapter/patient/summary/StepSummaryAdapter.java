/*
 * Step summary that keeps a running step total as records are added and shows it through the
 * step_value string. Its date label comes from the first record's measurement time.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.summary;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.data.bean.record.StepDayRecord;

public class StepSummaryAdapter extends RecordSummaryAdapter<StepDayRecord> {
    private int stepTotal;

    @Override
    public void addRecord(StepDayRecord record) {
        super.addRecord(record);
        // For example, days of 3,000 and 4,500 steps give a total of 7,500.
        stepTotal += record.getStep();
    }

    @Override
    public String getSummaryText() {
        return AppContext.getInstance().getString(R.string.step_value, stepTotal);
    }

    @Override
    public String getDateLabel() {
        String dateLabel = "";
        if (!records.isEmpty()) {
            dateLabel = formatDateRange(records.get(0).getMeasurementTime().getTime());
        }
        return dateLabel;
    }


}
