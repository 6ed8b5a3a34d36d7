/*
 * A panel that pages through emoji groups, with one grid per group, and writes chosen emoji or
 * backspaces into an attached EditText. setEmojicons builds a page view for each group and binds
 * the pages to a pager adapter and a page indicator, with this view as the page listener. It also
 * wires each grid's item clicks and delete button to listeners that receive this view. The header
 * icon follows the selected page. Inserts and backspaces both pass the stored editText to
 * EmojiconHelper, so setEditText should be called before either.
 */
package com.calrovia.lsdoctor.ui.fragment.chat;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.calrovia.lsdoctor.ui.util.ViewUtils;
import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.emojicon.Emojicon;
import com.calrovia.lsdoctor.ui.widget.emojicon.EmojiconHelper;
import com.calrovia.lsdoctor.ui.widget.emojicon.EmojiconList;
import com.calrovia.lsdoctor.ui.widget.indicator.CirclePageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速输入表情widget
 */
public class EmojiconsView extends FrameLayout implements ViewPager.OnPageChangeListener, EmojiconHelper.OnBackspaceListener {

    // 表情
    private List<EmojiconList> emojiconGroups;
    /**
     * Created in setEmojicons and holds one page view per emoji group.
     */
    private PagerAdapter pagerAdapter;
    ViewPager pager;
    private CirclePageIndicator pageIndicator;
    /**
     * Shows the icon of the selected group; it is updated in setEmojicons and in onPageSelected.
     */
    private ImageView iconView;

    // 输入文字框
    private EditText editText;

    public EmojiconsView(Context context) {
        this(context, null);
    }

    public EmojiconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this FrameLayout, so the lookups below find views inside it.
        LayoutInflater.from(context).inflate(R.layout.emojicon_view, this);
        iconView = (ImageView) findViewById(R.id.im_icon);
        pager = (ViewPager) findViewById(R.id.emojis_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns this so that calls can be chained. The field stays null until this is called.
     */
    public EmojiconsView setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Each call builds fresh page views and a new adapter. emojicons must not be empty, because
     * the first group's icon is read at index 0.
     */
    public void setEmojicons(@NonNull List<EmojiconList> emojicons, OnClickListener sendClickListener) {
        emojiconGroups = emojicons;
        // 表情页
        List<View> views = new ArrayList<>();
        for (int i = 0; i < emojicons.size(); i++) {
            final EmojiconList emojicon = emojicons.get(i);
            // Inflated with the pager as parent only for layout params and not attached; the pager
            // adapter attaches it later in instantiateItem.
            View gridView = LayoutInflater.from(getContext()).inflate(R.layout.emojicon_gradview, pager, false);
            GridView grid = (GridView) gridView.findViewById(R.id.grid_view);
            grid.setAdapter(new EmojiGridAdapter(emojicon, getContext()));
            // Both listeners receive this view; insertEmojicon and backspace are the public entry
            // points for edits.
            grid.setOnItemClickListener(new EmojiconItemClickListener(this, emojicon));
            gridView.findViewById(R.id.im_delete).setOnClickListener(new EmojiconBackspaceListener(this));
            // A transparent selector hides the grid's default press highlight.
            grid.setSelector(new ColorDrawable(0x00000000));
            views.add(gridView);
        }
        pagerAdapter = new EmojiPagerAdapter(views);
        pager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(pager);
        // Sets the limit to the group count so that every page stays loaded. With 3 groups the
        // limit is 3, which covers all pages from any position.
        pager.setOffscreenPageLimit(emojiconGroups.size());
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(0);
        // Sets the first group's icon directly to match page 0, which was just selected.
        iconView.setImageResource(emojiconGroups.get(0).getIconResId());
        // The send button inside this panel uses the caller's listener.
        findViewById(R.id.chat_navigation_send).setOnClickListener(sendClickListener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // position indexes emojiconGroups because the pages were built in the same order as the
        // groups.
        iconView.setImageResource(emojiconGroups.get(position).getIconResId());
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void insertEmojicon(Emojicon emojicon) {
        EmojiconHelper.insert(editText, emojicon);
    }

    /**
     * Implements EmojiconHelper.OnBackspaceListener by deleting from the attached EditText.
     */
    @Override
    public void backspace() {
        EmojiconHelper.backspace(editText);
    }

    // 表情页adapter
    private class EmojiPagerAdapter extends PagerAdapter {
        /**
         * The prebuilt page views, one per group, in group order.
         */
        private List<View> views;

        public EmojiPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the key, so an identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the prebuilt view. It has no parent at this point because destroyItem
            // removes it before it can be added again.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in the list and is reattached if the page returns.
            container.removeView((View) object);
        }
    }

    // 单页表情adapter
    private class EmojiGridAdapter extends BaseAdapter {
        private EmojiconList group;
        private Context context;

        public EmojiGridAdapter(EmojiconList group, Context context) {
            this.group = group;
            this.context = context;
        }

        @Override
        public int getCount() {
            // One cell per emoji in the group's array.
            return group.getEmojicons().length;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are exposed; null and 0 are returned for every position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell and inflates only when none is given.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.emojicon_textview, parent, false);
            }
            // Looks up the image view by id inside the cell, for new and recycled cells alike.
            ImageView imageView = ViewUtils.findViewCached(convertView, R.id.im_emoji);
            imageView.setImageResource(group.getEmojicons()[position].getIcon());
            return convertView;
        }
    }
}
