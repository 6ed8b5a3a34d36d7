/*
 * Base for the sectioned record lists. Each entry of records is one section: its header shows that
 * entry's date label and summary text, and its rows are that entry's records. Subclasses only
 * build row views in getItemView, while section counts, row counts, item lookup and headers all
 * read the same records list. One SimpleDateFormat is held per adapter and subclasses may switch
 * its pattern, so formatting code reapplies the pattern it needs before each use.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.adapter.patient.summary.RecordSummaryAdapter;
import com.calrovia.lsdoctor.ui.widget.list.pinnedlist.PinnedSectionAdapter;
import com.calrovia.lsdoctor.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 各个数据图标列表的基类
 */

public abstract class BaseChartAdapter<T> extends BaseDataAdapter<T> {
    protected List<RecordSummaryAdapter<T>> records;
    protected SimpleDateFormat dateFormat;
    protected Context context;

    /**
     * The type parameter S lets a caller pass a list of any RecordSummaryAdapter subtype. The cast
     * keeps the same list object, so later changes to the caller's list are seen by the adapter.
     */
    public <S extends RecordSummaryAdapter<T>> BaseChartAdapter(Context context, List<S> records) {
        this.context = context;
        this.records = (List<RecordSummaryAdapter<T>>) records;
        dateFormat = new SimpleDateFormat(context.getString(R.string.hour_format), Locale.getDefault());
    }

    @Override
    public Object getItemForSection(int section, int position) {
        // Yields null in three cases: an empty records list, a position at or beyond the section's
        // record count, or any exception thrown during the lookup, such as a section index out of
        // range.
        Object r = null;
        try {
            r = records.isEmpty() ? null : (records.get(section).getRecordCount() > position ? records.get(section).getRecord(position) : null);
        } catch (Exception ex) {
        }
        return r;
    }

    @Override
    public long getItemIdForSection(int section, int position) {
        // Every row in a section gets the section index as its id, so ids are unique per section,
        // not per row.
        return section;
    }

    @Override
    public int computeSectionCount() {
        return records.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // List.get throws for a section outside records; unlike getItemForSection, there is no
        // null fallback here.
        return records.get(section).getRecordCount();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        final View view;
        // The header layout is inflated only when no view is offered for reuse; both labels are
        // then overwritten on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.data_chart_header, parent, false);
            view = convertView;
        } else {
            view = convertView;
        }
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        String left = records.get(section).getDateLabel();
        // Null and empty labels both become an empty string, so a reused header never keeps the
        // text of an earlier section.
        if (TextUtils.isEmpty(left)) {
            tvLeft.setText("");
        } else {
            tvLeft.setText(left);
        }
        String right = records.get(section).getSummaryText();
        if (TextUtils.isEmpty(right)) {
            tvRight.setText("");
        } else {
            tvRight.setText(right);
        }
        return view;
    }

    /**
     * Returns an empty string for a null date. The hour pattern is reapplied on each call because
     * the shared dateFormat may have been switched to another pattern, as SleepAdapter.formatDate
     * does with the month-day pattern.
     */
    protected String formatHour(Date date) {
        String value = "";
        if (date != null) {
            dateFormat.applyPattern(context.getString(R.string.hour_format));
            value = dateFormat.format(date);
        }
        return value;
    }

    protected String formatDate(Date date) {
        return DateUtils.formatDayLabel(date);
    }
}
