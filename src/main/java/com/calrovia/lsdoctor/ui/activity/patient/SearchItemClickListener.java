/*
 * Handles a tap on a search result. It reports the position to the search adapter, then finishes
 * the activity with its page transition.
 */
package com.calrovia.lsdoctor.ui.activity.patient;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchPatientActivity activity;

    SearchItemClickListener(SearchPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The selection is delivered before finish, while the activity is still active.
        activity.searchAdapter.onItemSelected(position);
        // 结束当前界面
        activity.finish();
        activity.overridePageTransition();
        NBSEventTraceEngine.onItemClickExit();
    }
}
