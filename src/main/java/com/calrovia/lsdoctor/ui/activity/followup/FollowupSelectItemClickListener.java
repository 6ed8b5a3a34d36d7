/*
 * Item-click handler for FollowupSelectActivity's list. It passes the clicked position to the
 * adapter's toggleSelection and then lets the activity refresh its selection display.
 */
package com.calrovia.lsdoctor.ui.activity.followup;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowupSelectItemClickListener implements AdapterView.OnItemClickListener {
    final FollowupSelectActivity activity;

    FollowupSelectItemClickListener(FollowupSelectActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(v, position, this);
        /**
         *  监听用户项目单击
         */
        activity.adapter.toggleSelection(position);
        // The refresh comes after the adapter call, so it sees the row's updated state.
        activity.refreshSelection();
        NBSEventTraceEngine.onItemClickExit();
    }
}
