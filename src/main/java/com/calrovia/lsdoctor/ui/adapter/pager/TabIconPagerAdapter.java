/*
 * Pages a fragment list and gives each position a title and an icon resource from parallel arrays.
 * Through TabIconProvider, a tab indicator can read the icons. Both arrays are indexed by position
 * with no checks, so each needs at least as many entries as the fragment list.
 */
package com.calrovia.lsdoctor.ui.adapter.pager;

import android.app.Fragment;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.widget.indicator.TabIconProvider;

import java.util.List;

public class TabIconPagerAdapter extends FragmentPagerAdapter implements TabIconProvider {
    private String[] titles;
    private int[] icons;
    private List<Fragment> fragments;
    private Context context;

    public TabIconPagerAdapter(BaseActivity activity, List<Fragment> fragments, String[] titles, int[] icons) {
        super(activity.getFragmentManager());
        this.context = activity;
        this.titles = titles;
        this.icons = icons;
        this.fragments = fragments;
    }


    @Override
    public int getTabIcon(int position) {
        // Returns the icon for a tab index; the array must cover every page position.
        return icons[position];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike the optional-title adapters, titles are required here and are never null-checked.
        return titles[position];
    }
}
