/*
 * setViewPager subscribes to the pager and builds the tabs. notifyDataSetChanged rebuilds them
 * from the adapter and must be called again whenever the adapter's pages change. A tab tap passes
 * through the interceptor to setCurrentItem, which switches the pager without animation and marks
 * the tab. Swipes reach the tabs through onPageSelected. selectedIndex records the page that was
 * marked last.
 */
package com.calrovia.lsdoctor.ui.widget.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom tab bar over a ViewPager: one tab per page with the adapter's icon (when it is a
 * TabIconProvider) above the page title. Tapping a tab opens its page unless the interceptor
 * refuses; the current tab is shown selected.
 */
public class IconTabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /** Asked before a tapped tab is opened; false keeps the current page. */
    public interface TabSelectInterceptor {
        boolean canSelect(int pos);
    }

    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private ViewPager viewPager;
    private TabSelectInterceptor interceptor;
    /**
     * -1 means no tab is marked yet.
     */
    private int selectedIndex = -1;

    public IconTabPageIndicator(Context context) {
        this(context, null);
    }

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabSelectInterceptor(TabSelectInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        // setViewPager must have been called first; viewPager is used without a null check.
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            // The click listener needs its own final copy of the loop index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(11);
            tab.setPadding(0, padding, 0, padding);
            CharSequence title = adapter.getPageTitle(i);
            // A null title shows an empty label.
            tab.setText(title != null ? title : "");
            if (adapter instanceof TabIconProvider) {
                int icon = ((TabIconProvider) adapter).getTabIcon(i);
                // The icon sits above the text; an id of 0 sets no drawable.
                tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only taps are checked here; swipes and direct setCurrentItem calls bypass
                    // the interceptor.
                    if (interceptor == null || interceptor.canSelect(index)) {
                        setCurrentItem(index);
                    }
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectedIndex = -1;
        markSelected(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
        // The tab is marked here as well, not left to onPageSelected alone, so it updates even
        // when the pager reports no change.
        markSelected(item);
    }

    private void markSelected(int item) {
        selectedIndex = item;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is a TextView, because only notifyDataSetChanged adds children. An item
            // outside the tab range marks no tab but is still recorded in selectedIndex.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == item);
            tab.setTextColor(i == item ? SELECTED_COLOR : TEXT_COLOR);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        markSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
