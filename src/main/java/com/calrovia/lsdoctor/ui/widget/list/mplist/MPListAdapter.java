/*
 * Base adapter for MPListView that combines pinned section headers with swipe menus. Section
 * header rows are never swipeable, subclasses must handle swipe menu clicks, and the menu-created
 * hook does nothing unless it is overridden.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist;

import com.calrovia.lsdoctor.ui.widget.list.pinnedlist.PinnedSectionAdapter;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuAdapter;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuView;

public abstract class MPListAdapter extends PinnedSectionAdapter implements SwipeMenuAdapter {
    public boolean isSwipeEnabled(int i) {
        return !isSectionHeader(i);
    }

    public abstract boolean onSwipeItemClick(int position, int swipeIndex, SwipeMenu menu,int displayState);

    public void onSwipeMenuCreated(int position, int viewType, SwipeMenuView menu) {

    }

}
