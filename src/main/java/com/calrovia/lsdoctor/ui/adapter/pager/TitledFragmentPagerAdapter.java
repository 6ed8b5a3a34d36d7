/*
 * Pages a generic fragment list through the activity's fragment manager and shows optional titles.
 * Page titles are null until setTitles supplies an array, which must then cover every fragment
 * position.
 */
package com.calrovia.lsdoctor.ui.adapter.pager;

import android.app.Fragment;
import android.support.v13.app.FragmentPagerAdapter;

import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * 带标题的FragmentPagerAdapter
 *
 */
public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public TitledFragmentPagerAdapter(BaseActivity activity, List<Fragment> fragments) {
        super(activity.getFragmentManager());
        this.fragments = fragments;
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
        if (titles != null) {
            return titles[position];

        }
        return null;


    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
