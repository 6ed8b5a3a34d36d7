/*
 * The listener works through the swipe controller that the layouts share. The controller records
 * the one row whose delete button is open, so at most one row is open at a time.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The delete handle inside a SwipeDragListView row: a tap opens the row's delete button, closing
 * another row's first, and a second tap closes it again.
 */
class DeleteClickListener implements View.OnClickListener {
    final SwipeDragLayout layout;

    DeleteClickListener(SwipeDragLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SwipeDragLayout openLayout = layout.swipeController.getOpenLayout();
        // Tapping the row that is already open shuts it instead of opening it again.
        if (openLayout == layout) {
            layout.close();
        } else {
            if (openLayout != null) {
                openLayout.close();
            }
            layout.open();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
