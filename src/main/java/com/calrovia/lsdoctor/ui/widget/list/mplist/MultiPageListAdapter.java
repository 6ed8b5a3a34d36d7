/*
 * Groups a flat list of items into sections for the multi-page list. rebuildSections walks the
 * items and opens a new Section wherever the subclass's startsNewSection says so, and the section
 * queries read from that list. Sections are rebuilt in the constructor and on every
 * notifyDataSetChanged, so after changing items, call notifyDataSetChanged before the list reads
 * them again. Swipe-menu clicks are mapped back to a flat index and reported through the optional
 * callback.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist;

import android.content.Context;

import com.calrovia.lsdoctor.ui.widget.list.mplist.listener.MPItemCallback;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups a flat item list into sections, starting a new one at every position where
 * startsNewSection is true.
 */
public abstract class MultiPageListAdapter<T> extends MPListAdapter {

    public Context context;
    public List<T> items;
    protected MPItemCallback<T> callback;
    protected List<Section<T>> sections;

    public MultiPageListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        sections = new ArrayList<>();
        rebuildSections();
    }

    public void setCallback(MPItemCallback callback) {
        this.callback = callback;
    }


    @Override
    public Object getItemForSection(int section, int position) {
        // A position past the end of a valid section yields null instead of throwing; the section
        // index itself must be in range.
        if (sections.isEmpty() || sections.get(section).size() <= position) {
            return null;
        }
        return sections.get(section).getItem(position);
    }

    @Override
    public long getItemIdForSection(int section, int position) {
        return section;
    }

    @Override
    public int computeSectionCount() {
        return sections.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        return sections.get(section).size();
    }

    /**
     * Sums the sizes of all earlier sections and adds the in-section index; with sections of sizes
     * 3 and 2, section 1 position 1 gives 3 + 1 = 4.
     */
    public int getFlatPosition(int section, int position) {
        int pos = 0;
        for (int i = 0; i < section; i++) {
            pos += sections.get(i).size();
        }
        return pos + position;
    }

    protected void rebuildSections() {
        sections.clear();
        if (items == null)
            return;
        // Items before the first position where startsNewSection is true have no open section and
        // are added nowhere.
        Section<T> track = null;
        for (int i = 0; i < items.size(); i++) {
            if (startsNewSection(i)) {
                if (track != null)
                    sections.add(track);

                track = new Section<>();
                track.addItem(items.get(i));
            } else if (track != null) {
                track.addItem(items.get(i));
            }
        }
        if (track != null)
            sections.add(track);
    }

    @Override
    public boolean onSwipeItemClick(int section, int itemPosition, SwipeMenu menu, int index) {
        if (callback != null) {
            int position = getFlatPosition(section, itemPosition);
            callback.onItemSelected(position, items.get(position));
        }
        // Returning false lets MPSwipeMenuAdapter close the open swipe menu after the click.
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        // Sections are rebuilt before the superclass notifies observers, so the list never
        // re-reads counts from stale sections.
        rebuildSections();
        super.notifyDataSetChanged();
    }

    /**
     * 判断该位置的数据是否开始一个新的分组
     */
    protected abstract boolean startsNewSection(int position);
}
