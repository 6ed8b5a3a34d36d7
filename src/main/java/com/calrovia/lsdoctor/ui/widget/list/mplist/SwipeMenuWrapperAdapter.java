/*
 * Wraps an MPListAdapter for the swipe list. Counts, items, view types and observers pass straight
 * through to the wrapped adapter. getView returns section headers as the adapter builds them and
 * wraps each item row in a SwipeMenuLayout that holds the row content and a swipe menu. Subclasses
 * fill the menu by overriding createMenu, and menu clicks arrive in onMenuItemClick.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.calrovia.lsdoctor.ui.widget.list.swipelist.BaseSwipeMenuListView;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuLayout;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuView;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.listener.OnSwipeItemClickListener;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.listener.SwipeMenuClickHandler;

public class SwipeMenuWrapperAdapter
        implements WrapperListAdapter, OnSwipeItemClickListener {
    private MPListAdapter adapter;
    private Context context;
    private SwipeMenuClickHandler clickHandler;

    public SwipeMenuWrapperAdapter(Context context, MPListAdapter adapter) {
        this.adapter = adapter;
        this.context = context;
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
        // Ids are flat positions, not ids from the wrapped adapter.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v;
        int section = adapter.getSectionForPosition(position);
        if (adapter.isSectionHeader(position)) {
            v = adapter.getSectionHeaderView(section, view, parent);
        } else {
            int itemPosition = adapter.getPositionInSection(position);
            SwipeMenuLayout layout;
            // Without a recycled view, the row content is built first and then wrapped, so the
            // layout is created once per row view and reused afterwards.
            if (view == null) {
                View contentView = adapter.getItemView(section, itemPosition, view, parent);
                SwipeMenu menu = new SwipeMenu(context);
                // The menu gets the row's view type before createMenu runs, so an override can
                // build a different menu for each view type.
                menu.setViewType(getItemViewType(position));
                createMenu(menu);
                SwipeMenuView menuView = new SwipeMenuView(menu);
                menuView.setOnSwipeItemClickListener(this);
                // The parent must be a BaseSwipeMenuListView; its interpolators drive the menu's
                // open and close animations.
                BaseSwipeMenuListView listView = (BaseSwipeMenuListView) parent;
                layout = new SwipeMenuLayout(contentView, menuView,
                        listView.getCloseInterpolator(),
                        listView.getOpenInterpolator());
                layout.setPosition(position);
                // A tag set on the content view is moved to the wrapping layout, because the
                // layout is the view the list hands back for recycling, and the adapter finds its
                // holder there.
                if (contentView.getTag() != null) {
                    layout.setTag(contentView.getTag());
                    contentView.setTag(null);
                }
            } else {
                // On reuse, the adapter receives the recycled SwipeMenuLayout and must return a
                // SwipeMenuLayout, or this cast fails; closing the menu keeps a reused row from
                // showing a menu opened at another position.
                layout = (SwipeMenuLayout) adapter.getItemView(section, itemPosition, view, parent);
                layout.closeMenu();
                // The position is refreshed on both paths because a reused row may now show a
                // different flat position.
                layout.setPosition(position);
            }
            // The adapter can adjust this row's menu and decide for each position whether swiping
            // is allowed.
            adapter.onSwipeMenuCreated(section, itemPosition, layout.getMenuView());
            layout.setSwipEnable(adapter.isSwipeEnabled(position));
            v = layout;
        }
        return v;
    }

    /**
     * Hook for subclasses to add menu items; by default the menu stays empty.
     */
    public void createMenu(SwipeMenu menu) {
    }

    @Override
    public void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // Clicks are forwarded only when a click handler is present.
        if (clickHandler != null)
            clickHandler.onSwipeItemClick(view.getPosition(), menu, index);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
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
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }
}
