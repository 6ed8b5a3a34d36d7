/*
 * Toggles the checked state of the tapped filter row in PatientFilterActivity's adapter. The
 * toggle sits between the trace engine's item-click enter and exit calls, which record the tap.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final PatientFilterActivity activity;

    FilterItemClickListener(PatientFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // 更新勾选的筛选项
        activity.adapter.toggleSelection(position);
        NBSEventTraceEngine.onItemClickExit();
    }
}
