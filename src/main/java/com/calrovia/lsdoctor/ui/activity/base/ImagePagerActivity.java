/*
 * Shows a list of image URLs as pager pages. onCreate builds one ImageDetailFragment per URL, each
 * given its index, and ImagePageChangeListener is told of every page change. deletable is set only
 * by startForDelete and decides whether onImageLongClick shows the delete view, whose
 * ImagePositionClickListener carries the pressed position.
 */
package com.calrovia.lsdoctor.ui.activity.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.adapter.pager.FragmentListPagerAdapter;
import com.calrovia.lsdoctor.ui.fragment.followup.ImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures, one page each, with "n/total" below. Opened for a result, a long press
 * offers to delete the picture: the chosen position goes back under "position".
 */
public class ImagePagerActivity extends BaseActivity {

    static final String EXTRA_URLS = "urls";
    static final String EXTRA_POSITION = "position";
    /**
     * Absent unless startForDelete sets it, so start always opens a view-only pager.
     */
    static final String EXTRA_DELETABLE = "deletable";

    ViewPager viewPager;
    TextView indicatorView;
    TextView deleteView;
    boolean deletable;

    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    public static void startForDelete(Activity activity, ArrayList<String> urls, int position, int requestCode) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_DELETABLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_pager_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // Missing URLs become an empty list, so the pager opens with no pages instead of failing.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        deletable = getIntent().getBooleanExtra(EXTRA_DELETABLE, false);

        viewPager = (ViewPager) findViewById(R.id.vp_images);
        indicatorView = (TextView) findViewById(R.id.tv_indicator);
        deleteView = (TextView) findViewById(R.id.tv_image_delete);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            fragments.add(ImageDetailFragment.newInstance(urls.get(i), i));
        }
        viewPager.setAdapter(new FragmentListPagerAdapter(getFragmentManager(), fragments));
        ImagePageChangeListener pageChangeListener = new ImagePageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // An out-of-range position is ignored and the pager stays on page 0. For example, position
        // 5 with 3 URLs shows the first image.
        if (position >= 0 && position < urls.size()) {
            viewPager.setCurrentItem(position);
        }
        if (!urls.isEmpty()) {
            // ViewPager does not report the page it starts on, so the listener is called once by
            // hand with the current item. With no URLs there is no page to report.
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    @Override
    protected boolean isToolbarColorEnabled() {
        return false;
    }

    /**
     * Only a pager opened for deleting offers the delete button.
     */
    public void onImageLongClick(int position) {
        // The view and its listener stay set after a press. A later long press on another page
        // replaces the listener with that page's position.
        if (deletable) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new ImagePositionClickListener(this, position));
        }
    }
}
