/*
 * Adapts ListView item clicks to adapter indices by subtracting the header row count before the
 * subclass callback, with trace enter and exit calls around it.
 */
package com.calrovia.lsdoctor.ui.widget.list.xlist.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Row click listener for the pull lists: the list's header rows (the pull-to-refresh header and
 * any added header) are taken off, so onXListItemClick gets the index into the adapter.
 */
public abstract class XListItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (parent instanceof ListView) {
            // With only the pull header added, list position 1 becomes 0; parents that are not a
            // ListView pass the position through unchanged.
            position -= ((ListView) parent).getHeaderViewsCount();
        }
        onXListItemClick(parent, view, position, id);
        NBSEventTraceEngine.onItemClickExit();
    }

    public abstract void onXListItemClick(AdapterView<?> parent, View view, int position, long id);
}
