/*
 * Pages a fixed list of blood-sugar fragments through the activity's fragment manager. Titles are
 * optional and set afterwards with setTitles; until then, every page title is null. Once set, the
 * array must have an entry for each fragment position.
 */
package com.calrovia.lsdoctor.ui.adapter.pager;

import android.app.Fragment;
import android.support.v13.app.FragmentPagerAdapter;

import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.activity.patient.datachart.fragment.NewBloodSugarDataFragment;

import java.util.List;

public class BloodSugarPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    /**
     * Kept by reference, so getCount and getItem follow the caller's list.
     */
    private List<NewBloodSugarDataFragment> fragments;

    public BloodSugarPagerAdapter(BaseActivity activity, List<NewBloodSugarDataFragment> fragments) {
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
            // Indexed by position with no bounds check, so titles must be at least as long as
            // fragments.
            return titles[position];

        }
        return null;


    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
