/*
 * Supplies tab titles and the underline indicator for a magic-indicator navigator, with the tab
 * count taken from the activity's pageAdapter. Each title shows its page's title and, through
 * PagerTitleClickListener, moves the activity's viewPager to that page when tapped.
 */
package com.calrovia.lsdoctor.ui.activity.patient.datachart;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import com.github.mikephil.charting.utils.Utils;
import com.calrovia.lsdoctor.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class BloodSugarPagerAdapter extends CommonNavigatorAdapter {

    final BloodSugarActivity activity;

    BloodSugarPagerAdapter(BloodSugarActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null pageAdapter gives zero tabs.
        return activity.pageAdapter == null ? 0 : activity.pageAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        SimplePagerTitleView title = new SimplePagerTitleView(context);
        title.setText(activity.pageAdapter.getPageTitle(i));
        title.setNormalColor(ContextCompat.getColor(context, R.color.tx_black_default));
        // Normal and selected colors are the same resource, so the title text color does not
        // change when a tab is selected.
        title.setSelectedColor(ContextCompat.getColor(context, R.color.tx_black_default));
        title.setTextSize(14);
        title.setGravity(Gravity.CENTER);
        // Width is the measured text width plus 40 dp in pixels. Example: text measuring 84 px on
        // a density-2 screen gives 84 + 80 = 164 px.
        title.setWidth((int) (Utils.calcTextWidth(title.getPaint(), title.getText().toString()) + UIUtil.dip2px(context, 40)));
        title.setOnClickListener(new PagerTitleClickListener(this, i));
        return title;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 40 dp width set below rather than matching the
        // title width.
        int mode = LinePagerIndicator.MODE_EXACTLY;
        indicator.setMode(mode);
        indicator.setLineWidth(UIUtil.dip2px(context, 40));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(ContextCompat.getColor(context, R.color.blood_sugar_indicator_line_color));
        return indicator;
    }
}
