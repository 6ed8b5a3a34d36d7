/*
 * Shows the three guide fragments in a fixed order in a ViewPager with a dot indicator.
 * GuidePageChangeListener receives page changes together with the indicator, and leaving the guide
 * is left to the last page's start button.
 */
package com.calrovia.lsdoctor.ui.activity.launch;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.activity.base.BaseActivity;
import com.calrovia.lsdoctor.ui.adapter.pager.FragmentListPagerAdapter;
import com.calrovia.lsdoctor.ui.fragment.guide.GuideFragmentOne;
import com.calrovia.lsdoctor.ui.fragment.guide.GuideFragmentThree;
import com.calrovia.lsdoctor.ui.fragment.guide.GuideFragmentTwo;
import com.calrovia.lsdoctor.ui.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页: the three guide pages in a pager with a dot indicator; the last page's start button
 * leaves (see StartClickListener).
 */
public class GuideActivity extends BaseActivity {

    FragmentListPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        // Starting from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Fragment> pages = new ArrayList<>();
        pages.add(new GuideFragmentOne());
        pages.add(new GuideFragmentTwo());
        pages.add(new GuideFragmentThree());
        // These are framework fragments, so the adapter takes getFragmentManager() rather than a
        // support manager.
        pagerAdapter = new FragmentListPagerAdapter(getFragmentManager(), pages);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // The indicator is bound to the pager first and then also passed to the extra listener,
        // which gets every page change.
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this, indicator));
    }
}
