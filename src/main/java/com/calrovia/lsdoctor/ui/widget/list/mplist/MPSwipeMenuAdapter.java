/*
 * Connects the swipe-menu wrapper to the list's own adapter. Building a menu is delegated to
 * listView.adapter. A menu item click has its flat row position turned into a section and an
 * in-section index before it reaches that adapter.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist;

import android.content.Context;

import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuLayout;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuView;

class MPSwipeMenuAdapter extends SwipeMenuWrapperAdapter {
    final MPListView listView;

    MPSwipeMenuAdapter(MPListView listView, Context context, MPListAdapter adapter) {
        super(context, adapter);
        this.listView = listView;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        listView.adapter.createMenu(menu);
    }

    @Override
    public void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        int position = view.getPosition();
        boolean close = listView.adapter.onSwipeItemClick(listView.adapter.getSectionForPosition(position), listView.adapter.getPositionInSection(position), menu, index);
        // The open row is smoothly closed only when the adapter returned false and the swiping
        // view is a SwipeMenuLayout; a true result leaves it as it is.
        if (listView.swipingView == null || !(listView.swipingView instanceof SwipeMenuLayout) || close) {
            return;
        }
        ((SwipeMenuLayout) listView.swipingView).smoothCloseMenu();
    }
}
