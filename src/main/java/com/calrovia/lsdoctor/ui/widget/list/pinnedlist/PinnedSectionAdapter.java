/*
 * Flattens a list of sections into one row sequence in which each section takes one header row
 * followed by its items. Flat positions are mapped to a section and an index inside it, and item,
 * id, view and view-type lookups are handed to the abstract per-section methods. The section
 * count, each section's size and each resolved position are cached and reused until
 * notifyDataSetChanged or notifyDataSetInvalidated clears them. A subclass must call one of those
 * after its data changes, or stale counts keep being used.
 */
package com.calrovia.lsdoctor.ui.widget.list.pinnedlist;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class PinnedSectionAdapter extends BaseAdapter implements PinnedSectionSource {

    /**
     * Default header view type returned by getSectionViewType. Both static defaults are 0 and are
     * never reassigned here, so they act as constants shared by every instance.
     */
    private static int sectionViewType = 0;

    private static int itemViewType = 0;

    /**
     * Maps a flat position to its section index and is filled lazily by getSectionForPosition;
     * out-of-range positions are never stored.
     */
    private SparseArray<Integer> sectionByPosition = new SparseArray<Integer>();

    /**
     * Maps a flat position to its index inside its section; a header row maps to -1.
     */
    private SparseArray<Integer> itemByPosition = new SparseArray<Integer>();

    /**
     * Maps a section index to its item count from getSectionItemCount, not counting the header
     * row.
     */
    private SparseArray<Integer> sectionSizes = new SparseArray<Integer>();

    /**
     * -1 means not yet computed. Any value of 0 or more, including 0 when there are no sections,
     * is reused until the next notify call.
     */
    private int cachedCount = -1;

    /**
     * Uses the same -1 sentinel, here for computeSectionCount's result.
     */
    private int cachedSectionCount = -1;

    @Override
    public void notifyDataSetChanged() {
        // The caches are dropped before super notifies observers, so any lookup made after the
        // notification is recomputed from the subclass data.
        sectionByPosition.clear();
        itemByPosition.clear();
        sectionSizes.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        sectionByPosition.clear();
        itemByPosition.clear();
        sectionSizes.clear();
        cachedCount = -1;
        cachedSectionCount = -1;
        super.notifyDataSetInvalidated();
    }

    /**
     * Called once per cache lifetime through getSectionCount, so a subclass's changes are seen
     * only after a notify call.
     */
    public abstract int computeSectionCount();


    @Override
    @SuppressWarnings("unchecked")
    public final int getCount() {
        int count;

        if (cachedCount >= 0) {
            count = cachedCount;
        } else {
            // Example: sections of 2 and 3 items give (2+1)+(3+1) = 7 rows.
            count = 0;

            // every section contributes its header row plus its items
            for (int section = 0, last = getSectionCount(); section < last; ++section)
                count += getSectionSize(section) + 1;

            cachedCount = count;
        }

        return count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object getItem(int position) {
        // For a header row the position in section is -1, so getItemForSection receives -1 there.
        return getItemForSection(getSectionForPosition(position), getPositionInSection(position));
    }

    public abstract Object getItemForSection(int section, int positionInSection);


    @Override
    @SuppressWarnings("unchecked")
    public final long getItemId(int position) {
        return getItemIdForSection(getSectionForPosition(position), getPositionInSection(position));
    }

    public abstract long getItemIdForSection(int section, int positionInSection);

    @Override
    @SuppressWarnings("unchecked")
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Header rows pass only the section; item rows also pass the zero-based index inside that
        // section.
        return isSectionHeader(position) ?
                getSectionHeaderView(getSectionForPosition(position), convertView, parent) :
                getItemView(getSectionForPosition(position), getPositionInSection(position), convertView, parent);
    }

    @Override
    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    @Override
    @SuppressWarnings("unchecked")
    public final int getItemViewType(int position) {
        // Header types are offset by the item type count, so with the defaults a header reports
        // 1 and an item reports 0, keeping both below getViewTypeCount of 2.
        return isSectionHeader(position) ?
                getItemViewTypeCount() + getSectionViewType(getSectionForPosition(position)) :
                getRowViewType(getSectionForPosition(position), getPositionInSection(position));
    }

    /**
     * Overrides must return a value below getItemViewTypeCount, since header types start at
     * that number.
     */
    public int getRowViewType(int section, int position) {
        return itemViewType;
    }

    public int getSectionViewTypeCount() {
        return 1;
    }

    @Override
    public int getSectionViewType(int section) {
        return sectionViewType;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public final int getViewTypeCount() {
        // Header types take the range after the item types, so the total is the sum of the two
        // counts, e.g. 1 + 1 = 2 with the defaults.
        return getSectionViewTypeCount() + getItemViewTypeCount();
    }

    private int getSectionSize(int section) {
        Integer sizeObj;

        int size;
        // A null lookup means the size is not cached yet. The result is then stored, so each
        // section's count is asked for once per cache lifetime.
        if ((sizeObj = sectionSizes.get(section)) != null) {
            size = sizeObj;
        } else {
            size = getSectionItemCount(section);
            sectionSizes.put(section, size);
        }

        return size;
    }

    public abstract int getSectionItemCount(int section);

    private int getSectionCount() {
        int count;

        if (cachedSectionCount >= 0) {
            count = cachedSectionCount;
        } else {
            count = computeSectionCount();
            cachedSectionCount = count;
        }

        return count;
    }

    @Override
    public final int getSectionForPosition(int position) {
        Integer sectionObj;
        int section;

        // On a cache miss the sections are walked from offset 0, and each one spans its header
        // plus its items.
        if ((sectionObj = sectionByPosition.get(position)) == null) {
            int offset = 0;
            for (int sec = 0, last = getSectionCount(); sec < last; ++sec) {
                int size = getSectionSize(sec);

                // Example with sizes 2 and 3: section 0 covers rows 0..2 and section 1 covers rows
                // 3..6, so position 5 falls in section 1.
                int countWithSection = offset + size + 1;

                if ((position >= offset) && (position < countWithSection)) {
                    sectionByPosition.put(position, sec);
                    return sec;
                }

                offset = countWithSection;
            }

            // A position past the last row, or any position when there are no sections, falls back
            // to section 0 without being cached.
            section = 0;
        } else {
            section = sectionObj;
        }

        return section;
    }

    public int getPositionInSection(int position) {
        Integer posObj;

        int placeInSection;
        if ((posObj = itemByPosition.get(position)) == null) {

            int offset = 0;
            for (int sec = 0, last = getSectionCount(), size; sec < last; ++sec) {
                size = getSectionSize(sec);

                int countWithSection = offset + size + 1;

                // Position 5 with sizes 2 and 3: the offset is 3, so 5 - 3 - 1 = 1, the second
                // item. Position 3, the header, gives -1.
                if ((position >= offset) && (position < countWithSection)) {

                    // the header row takes the first slot of the section
                    placeInSection = (position - offset) - 1;
                    itemByPosition.put(position, placeInSection);
                    return placeInSection;
                }

                offset = countWithSection;
            }

            // No section matched, so 0 is returned and not cached.
            placeInSection = 0;

        } else {

            placeInSection = posObj;

        }

        return placeInSection;
    }

    /**
     * Walks the header offsets without using the position caches. It returns true only when the
     * position equals one of them, and stops early once an offset passes the position.
     */
    @Override
    public final boolean isSectionHeader(int position) {
        boolean found = false;

        for (int sec = 0, offset = 0, last = getSectionCount(); sec < last; ++sec) {
            if (position == offset) {
                found = true;
                break;
            } else if (position < offset) {
                break;
            }

            offset += getSectionSize(sec) + 1;
        }

        return found;
    }

}
