/*
 * Opens the dynamic lists on the tab that matches the requested type. onCreate turns the type into
 * a page index before the base class runs, and getFragments and getTabTitles give the two pages in
 * the same order.
 */
package com.calrovia.lsdoctor.ui.activity.dynamic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.manager.dynamic.DynamicManager;
import com.calrovia.lsdoctor.ui.activity.base.MultiPagerActivity;
import com.calrovia.lsdoctor.ui.fragment.dynamic.DynamicListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者动态: the abnormal-measurement and not-measured lists in two tabs. The "TYPE" extra (a
 * DynamicManager type, as the push routing sends it) picks the tab that opens.
 */
public class DynamicActivity extends MultiPagerActivity {

    public static final String EXTRA_TYPE = "TYPE";

    public static void start(Context context) {
        start(context, DynamicManager.DYNAMIC_TYPE_ABNORMAL);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, DynamicActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // A context that is not an Activity, such as an application or service context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MultiPagerActivity opens the page named by "position".
        int type = getIntent().getIntExtra(EXTRA_TYPE, DynamicManager.DYNAMIC_TYPE_ABNORMAL);
        // Must run before super.onCreate. The unmeasured type maps to page 1, and every other
        // type, unknown ones included, maps to page 0.
        getIntent().putExtra("position", type == DynamicManager.DYNAMIC_TYPE_UNMEASURE ? 1 : 0);
        super.onCreate(savedInstanceState);
        setTitleWithBack(R.string.dynamic_tip, true);
    }

    @Override
    protected List<Fragment> getFragments() {
        // This order must match both the position mapping above and the tab titles.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(DynamicListFragment.newInstance(DynamicManager.DYNAMIC_TYPE_ABNORMAL));
        fragments.add(DynamicListFragment.newInstance(DynamicManager.DYNAMIC_TYPE_UNMEASURE));
        return fragments;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{getString(R.string.dynamic_count_measured), getString(R.string.dynamic_count_unmeasured)};
    }
}
