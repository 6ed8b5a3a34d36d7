/*
 * Row-click handler for the blood sugar list. Taps on the header are dropped and other taps go to
 * the pinned-list base class. Child-row taps arrive in onChildClick, which opens the detail screen
 * for that record.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.view.View;
import android.widget.AdapterView;

import com.calrovia.lsdoctor.ui.activity.patient.datachart.details.BSDetailsActivity;
import com.calrovia.lsdoctor.ui.widget.list.pinnedlist.PinnedHeaderListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BloodSugarItemClickListener extends PinnedHeaderListView.PinnedItemClickListener {
    final BloodSugarActivity activity;

    BloodSugarItemClickListener(BloodSugarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Position 0 is the list header. The exit call comes before the return so every trace
        // enter is matched by an exit.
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
        // Opens BSDetailsActivity with the record at this position in the section's list. Section
        // and position must be in range for activity.sections.
        BSDetailsActivity.start(activity, activity.sections.get(section).getRecord(position));
    }

    @Override
    public void onGroupClick(AdapterView<?> adapterView, View view, int section, long id) {
    }
}
