/*
 * Base for tabbed screens. It uses a fixed layout holding a NavigationView tab bar and a
 * ViewPager, fills the pager with the subclass's fragments through FragmentListPagerAdapter,
 * labels the tabs with the subclass's titles, and opens on the page given by the "position" intent
 * extra.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.adapter.pager.FragmentListPagerAdapter;
import com.calrovia.lsdoctor.ui.widget.NavigationView;

import java.util.List;

/**
 * 分页Activity基类
 * View < -- FragmentPagerAdapter <-- N*Fragment
 */
public abstract class MultiPagerActivity extends BaseActivity {

    private ViewPager viewPager;
    private NavigationView tabs;
    protected int startPosition = 0;
    protected FragmentListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the first page when the extra is absent.
        this.startPosition = this.getIntent().getIntExtra("position", 0);

        initPager();
    }

    @Override protected int getLayoutId() {
        return R.layout.multi_pager_activity;
    }

    private void initPager() {
        tabs = (NavigationView) findViewById(R.id.nvTab);
        viewPager = (ViewPager) findViewById(R.id.vpMain);

        String[] titles = getTabTitles();
        // getTabTitles and getFragments are called once, inside onCreate, so a subclass must be
        // able to answer before any code that follows its own super.onCreate call.
        List<Fragment> fragments = getFragments();
        int color = getTabColor();

        // Uses the framework FragmentManager because the fragments are android.app.Fragment.
        pagerAdapter = new FragmentListPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        tabs.setViewPager(viewPager);
        tabs.setTabs(titles, color);
        // The pager and the tab bar are both set to the start page so that they begin in step.
        viewPager.setCurrentItem(startPosition);
        tabs.setCurrentItem(startPosition);
    }

    protected int getTabColor() {
        return getResources().getColor(R.color.blue_tab);
    }

    protected abstract List<Fragment> getFragments();

    protected Fragment getCurrentFragment() {
        // Returns null until initPager has run, and otherwise the adapter's item at the pager's
        // current index.
        return pagerAdapter == null || viewPager == null ? null : pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    protected abstract String[] getTabTitles();

}
