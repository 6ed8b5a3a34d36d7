/*
 * Section queries PinnedHeaderListView makes of its adapter: which section is at the top, which
 * view type its header has, and which header view to draw.
 */
package com.calrovia.lsdoctor.ui.widget.list.pinnedlist;

import android.view.View;
import android.view.ViewGroup;

/**
 * @desc 分类固定头部ListView的数据资源接口
 */
public interface PinnedSectionSource {
    boolean isSectionHeader(int curPosition);

    int getSectionForPosition(int curPosition);

    int getSectionViewType(int curSection);

    int getCount();

    View getSectionHeaderView(int curSection, View curSectionView, ViewGroup parent);
}
