/*
 * Item-click handler that BaseDataChartNewActivity attaches to its list. It drops taps on the
 * header row, forwards child-row taps to the activity's onListItemClick, and ignores taps on
 * section headers.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.ui.widget.list.pinnedlist.PinnedHeaderListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DataChartItemClickListener extends PinnedHeaderListView.PinnedItemClickListener {

    final BaseDataChartNewActivity activity;

    DataChartItemClickListener(BaseDataChartNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Position 0 is the chart header added by setupListView. The exit call comes before the
        // early return so trace enter and exit stay paired.
        if (position == 0) {
            // 忽略点击头部
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        super.onItemClick(adapterView, view, position, id);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onChildClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
        // Section and position are passed on unchanged for the subclass to resolve.
        activity.onListItemClick(section, position);
    }

    @Override
    public void onGroupClick(AdapterView<?> adapterView, View view, int section, long id) {
        // ignore
    }
}
