/*
 * Base for per-type record summaries. Subclasses collect records through addRecord and report a
 * summary text and a date label, usually by passing the first record's timestamp to
 * formatDateRange. That helper labels the timestamp relative to now: this week, last week, or an
 * explicit span from week start to week end.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.summary;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Abstract class for summarize a type of records.
 *
 * @param <T> The type of the records to summarize.
 */
public abstract class RecordSummaryAdapter<T> {
    protected List<T> records = new ArrayList<T>();

    public abstract String getSummaryText();

    public abstract String getDateLabel();

    public T getRecord(int index) {
        return records.get(index);
    }

    public int getRecordCount() {
        return records.size();
    }

    public void addRecord(T record) {
        records.add(record);
    }


    protected String formatDateRange(long rawDate) {
        String dateLabel = "";
        // Week starts of now and of rawDate are compared; when they are equal, the record falls in
        // the current week.
        long este = CalendarUtils.getWeekStart(System.currentTimeMillis());
        long este2 = CalendarUtils.getWeekStart(rawDate);
        long esteM = CalendarUtils.getYearStart(System.currentTimeMillis());
        long esteM2 = CalendarUtils.getYearStart(rawDate);

        if (este == este2) {
            dateLabel = AppContext.getInstance().getString(R.string.data_week);
        }else if(este==este2+7*24*60*60*1000){
            dateLabel=AppContext.getInstance().getString(R.string.last_week);
        }
        else {
            // The month-day format is used when rawDate falls in the current year; otherwise the
            // year-month-day format is used.
            int format = esteM == esteM2 ? R.string.new_month_day_format : R.string.new_year_month_day_format;

            long date2 = CalendarUtils.getWeekEnd(rawDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat(AppContext.getInstance().getString(format), Locale.getDefault());
            dateLabel = dateFormat.format(new Date(este2)) + " - " + dateFormat.format(new Date(date2));
        }
        return dateLabel;
    }
}
