package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.view.View;
import android.view.ViewParent;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The delete button of a SwipeDragListView row: closes the row and tells the list's
 * DeleteListener the row position, which the adapter put in the button's tag.
 */
class SwipeMenuClickListener implements View.OnClickListener {
    final SwipeDragListView.SwipeMenuAdapter adapter;

    SwipeMenuClickListener(SwipeDragListView.SwipeMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SwipeDragLayout layout = (SwipeDragLayout) v.getParent();
        layout.close();
        // the drag-sort list holds each row in an item view of its own
        ViewParent parent = layout.getParent();
        while (!(parent instanceof SwipeDragListView)) {
            parent = parent.getParent();
        }
        SwipeDragListView listView = (SwipeDragListView) parent;
        int position = (Integer) v.getTag();
        if (listView.deleteListener != null && position < adapter.getCount()) {
            listView.deleteListener.onDelete(position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
