/*
 * Shows a growing list of patient-study entries in a ListView, with a title, a source label and a
 * divider on each row. Callers seed the list through the constructor and append pages with
 * addItems. Each append refreshes the list. getLastItem lets a caller read the newest entry, for
 * example to decide where the next page starts. Rows reuse a cached holder stored in the view tag,
 * so inflation and view lookups happen once per recycled view.
 */
package com.calrovia.lsdoctor.ui.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.chat.bean.PatientStudyBean;

import java.util.ArrayList;
import java.util.List;

public class PatientStudyAdapter extends BaseAdapter {

    /**
     * Only grows: addItems appends and nothing here removes entries.
     */
    private List<PatientStudyBean> items = new ArrayList<PatientStudyBean>();
    private Context context = null;

    public PatientStudyAdapter(Context context, List<PatientStudyBean> data) {
        this.context = context;
        addItems(data);
    }

    /**
     * Null or empty input is ignored and does not trigger a refresh, so an empty page leaves the
     * current rows untouched.
     */
    public void addItems(List<PatientStudyBean> data) {
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated only when there is none to recycle, and its holder is stored in
        // the tag so later binds skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.patientstudy_list_item, parent, false);
            PatientStudyViewHolder viewHolder = new PatientStudyViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvPatientStudyTitle);
            viewHolder.sourceView = (TextView) convertView.findViewById(R.id.tvPatientStudySource);
            viewHolder.dividerView = convertView.findViewById(R.id.vLine);
            convertView.setTag(viewHolder);
        }
        PatientStudyViewHolder viewHold = (PatientStudyViewHolder) convertView.getTag();
        PatientStudyBean bean = (PatientStudyBean) getItem(position);
        viewHold.titleView.setText(bean.getTitle());
        viewHold.sourceView.setText(getSourceText(bean.getSource()));

        // Hides the divider under the final row and restores it on every other row, which is
        // needed because a recycled view may have been the last row before. With 5 items, only
        // position 4 hides it.
        if (position == getCount() - 1) {
            viewHold.dividerView.setVisibility(View.INVISIBLE);
        } else {
            viewHold.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Returns null for an empty list rather than reading index -1.
     */
    public PatientStudyBean getLastItem() {
        if (items.size() <= 0) {
            return null;
        }
        return items.get(getCount() - 1);
    }

    /**
     * Every source value, including ones not listed, maps to the same operation-source string.
     */
    private String getSourceText(int source) {

        String text = null;
        switch (source) {
            case 0:
            case 1:
            case 2:
            default:
                text = context.getString(R.string.patientstudy_source_operation);
                break;
        }
        return text;
    }


    private class PatientStudyViewHolder {
        protected TextView titleView;
        protected TextView sourceView;
        protected View dividerView;
    }
}
