/*
 * Extends a pinned-section adapter with a link to one list view. The code that loads more records
 * can then end the footer's loading state and redraw the rows with a single call.
 */
package com.calrovia.lsdoctor.ui.adapter.patient.data;

import com.calrovia.lsdoctor.ui.widget.list.xlist.BaseXListView;
import com.calrovia.lsdoctor.ui.widget.list.pinnedlist.PinnedSectionAdapter;

/**
 * Base of the record list adapters on the data chart screens: a sectioned adapter that also ends
 * the load-more state of the list it is bound to.
 *
 * @param <T> the record type shown in the rows
 */
public abstract class BaseDataAdapter<T> extends PinnedSectionAdapter {

    /**
     * Null until bindListView is called; until then updateLoadState only redraws.
     */
    private BaseXListView listView;

    /**
     * The list whose load-more footer updateLoadState closes.
     */
    public void bindListView(BaseXListView listView) {
        this.listView = listView;
    }

    /**
     * Closes the load-more footer with the message, and when noMore is set stops further
     * load-more pulls; the rows are redrawn either way.
     */
    public void updateLoadState(String msg, boolean success, boolean noMore) {
        if (listView != null) {
            listView.stopLoadMore(msg, success);
            if (noMore) {
                // Nothing here turns load-more back on; enabling it again needs another call on
                // the list.
                listView.setPullLoadEnable(false);
            }
        }
        notifyDataSetChanged();
    }
}
