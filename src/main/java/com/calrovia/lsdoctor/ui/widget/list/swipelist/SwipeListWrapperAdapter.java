/*
 * XSwipeListView talks only to this wrapper. Everything except getView passes straight to the
 * wrapped adapter, and taps on menu items come back here through OnSwipeItemClickListener.
 * getItemViewType and getViewTypeCount are forwarded unchanged, and that is what lets the list
 * reuse a row only for a row of the same type.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.calrovia.lsdoctor.ui.widget.list.swipelist.listener.OnSwipeItemClickListener;

/**
 * What XSwipeListView shows: each row of the SwipeListAdapter wrapped in a SwipeMenuLayout with
 * the menu the adapter makes for the row's view type.
 */
class SwipeListWrapperAdapter implements WrapperListAdapter, OnSwipeItemClickListener {

    private final XSwipeListView listView;
    private final SwipeListAdapter adapter;

    SwipeListWrapperAdapter(XSwipeListView listView, SwipeListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // For a new row, the adapter builds the content with no view to reuse. The menu is then
        // tagged with this row's type, filled by createMenu and turned into a menu view before the
        // layout joins the two.
        if (convertView == null) {
            View contentView = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(listView.getContext());
            // Set before createMenu, so the adapter can choose the menu items by view type.
            menu.setViewType(adapter.getItemViewType(position));
            adapter.createMenu(menu);
            SwipeMenuView menuView = new SwipeMenuView(menu);
            menuView.setOnSwipeItemClickListener(this);
            layout = new SwipeMenuLayout(contentView, menuView,
                    listView.getCloseInterpolator(), listView.getOpenInterpolator());
        } else {
            // Recycled rows are of the same view type, so their menu fits; an open one is closed.
            layout = (SwipeMenuLayout) convertView;
            layout.closeMenu();
            // The returned view is ignored, so the adapter must fill the content view it is handed
            // and not make a new one.
            adapter.getView(position, layout.getContentView(), parent);
        }
        // Set on every bind, because a recycled layout still holds its former row's position,
        // which menu taps report.
        layout.setPosition(position);
        // Also set on every bind, because recycled layouts keep the previous row's setting.
        layout.setSwipEnable(adapter.isSwipeEnabled(position));
        return layout;
    }

    @Override
    public void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // The position is the one that setPosition stored at the last bind.
        boolean keepOpen = adapter.onMenuItemClick(view.getPosition(), menu, index);
        // The menu view's parent is the SwipeMenuLayout that getView built, so the cast below
        // holds.
        if (!keepOpen) {
            ((SwipeMenuLayout) view.getParent()).smoothCloseMenu();
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers register on the wrapped adapter itself, so its notifyDataSetChanged reaches
        // the list directly.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
