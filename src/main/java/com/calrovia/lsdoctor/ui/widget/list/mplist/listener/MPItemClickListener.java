/*
 * Turns a raw list click into either a section click or an in-section child click. It unwraps the
 * adapter chain down to the MPListAdapter, removes the list's header rows from the position, and
 * lets that adapter map the position to a section and an index.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.calrovia.lsdoctor.ui.widget.list.mplist.MPListAdapter;
import com.calrovia.lsdoctor.ui.widget.list.mplist.SwipeMenuWrapperAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class MPItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        MPListAdapter adapter = null;
        // The exact class is compared: a list with header or footer views wraps the
        // SwipeMenuWrapperAdapter in a HeaderViewListAdapter; any adapter other than these two
        // makes the casts fail.
        if (parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
            adapter = (MPListAdapter) ((SwipeMenuWrapperAdapter) ((android.widget.HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter()).getWrappedAdapter();
        } else {
            adapter = (MPListAdapter) ((SwipeMenuWrapperAdapter) parent.getAdapter()).getWrappedAdapter();
        }
        position -= ((ListView) parent).getHeaderViewsCount();
        int section = adapter.getSectionForPosition(position);
        int p = adapter.getPositionInSection(position);
        // An in-section index of -1 marks the section header row itself.
        if (p == -1) {
            onGroupClick(parent, view, section, id);
        } else {
            onChildClick(parent, view, section, p, id);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    public abstract void onChildClick(AdapterView<?> parent, View view, int section, int position, long id);

    public abstract void onGroupClick(AdapterView<?> parent, View view, int section, long id);
}
