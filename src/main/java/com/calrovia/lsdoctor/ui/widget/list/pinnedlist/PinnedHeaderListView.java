/*
 * A list view with pull-to-refresh at the top, pull-to-load at the bottom, and a pinned copy of
 * the current section's header drawn over the first rows. Touch moves resize the header or the
 * footer through updateHeaderHeight and updateFooterHeight. Releasing either one starts a refresh
 * or a load, or animates it back with the scroller. On each scroll, onScroll asks the
 * PinnedSectionSource for the top row's section, builds or reuses that section's header view, and
 * computes headerOffset so the next section header pushes it up; dispatchDraw then paints it on
 * top.
 */
package com.calrovia.lsdoctor.ui.widget.list.pinnedlist;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.list.xlist.BaseXListView;
import com.calrovia.lsdoctor.ui.widget.list.xlist.LSListViewHeader;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListViewFooter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * @desc 带有Footer和Header和顶部标题的ListView
 */
public class PinnedHeaderListView extends BaseXListView {

    /**
     * When true, touches above the intercept view's height are not intercepted, so child views
     * receive them.
     */
    protected boolean interceptEnabled = true;

    private View interceptView;

    /**
     * The adapter given to setAdapter, cast to the section interface; null until an adapter is
     * set.
     */
    private PinnedSectionSource sectionAdapter;

    /**
     * 当前分组的下标
     */
    private int currentSection = 0;

    protected boolean pinnedEnabled = true;

    /**
     * Section the pinned view was last measured for; getPinnedHeader skips remeasuring when the
     * same section comes back with a view.
     */
    private int pinnedSection = 0;
    protected View pinnedHeader;
    /**
     * Vertical shift applied when drawing the pinned header, recomputed in every onScroll.
     */
    private float headerOffset;
    /**
     * Measure modes from the last onMeasure call.
     */
    private int widthMode;
    private int heightMode;
    /**
     * Keeps the refresh header from being added to the list more than once.
     */
    private boolean headerAdded = false;
    /**
     * Footer content height recorded by PinnedFooterLayoutListener; it is 0 until that listener
     * runs. Pulling the footer beyond it starts a load, and 1.2 times it caps the pull.
     */
    int footerHeight;
    LinearLayout footerContent;

    public PinnedHeaderListView(Context context) {
        super(context);
        init(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * @desc 初始化ListView
     **/
    protected void init(Context context) {
        // Over-scroll effects are turned off; the pull is shown by resizing the header and the
        // footer instead.
        setSuperScroller(this);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The scroller drives the animations started in resetHeader and resetFooter, slowing
        // toward the end.
        scroller = new Scroller(context, new DecelerateInterpolator());
        //设置底部footer组件
        footer = new XListViewFooter(context);
        //设置顶部header组件
        header = new LSListViewHeader(context);
        // The footer is added at once and is not selectable; the header is added later, and only
        // when refresh is enabled.
        addFooterView(footer, null, false);
        //获取底部的内容布局
        footerContent = (LinearLayout) footer.findViewById(R.id.xlistview_header_content);
        //获取顶部的内容布局
        headerContent = header.findViewById(R.id.xlistview_header_content);
        // 布局完成后记录footer和header内容的高度, 随后移除监听
        footer.getViewTreeObserver().addOnGlobalLayoutListener(new PinnedFooterLayoutListener(this));
        header.getViewTreeObserver().addOnGlobalLayoutListener(new PinnedHeaderLayoutListener(this));
    }


    /**
     * @desc 拦截ListView的触摸事件，如果触摸的点位于指定区域，
     * 且interceptEnabled 为true，那么就阻止ListView消费这个触摸事件，
     * 使该事件可以继续被传递
     **/
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Y is relative to this list, so only touches within the intercept view's height from the
        // list's top are left to the children.
        if (interceptEnabled && interceptView != null && event.getY() < interceptView.getHeight()) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * @desc 设置触摸事件的指定区域的view
     **/
    public void setInterceptView(View view) {
        interceptView = view;
    }

    /**
     * @desc 设置是否可加载更多
     **/
    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    /**
     * @desc 设置是否可刷新
     **/
    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
        // The header view is added on the first enable only; turning refresh off later leaves it
        // in the list.
        if (refreshEnable && !headerAdded) {
            headerAdded = true;
            addHeaderView(header, null, false);
        }
    }

    /**
     * @desc 设置ListView的适配器
     **/
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Dropping the old pinned view keeps a header from the previous adapter from being drawn;
        // the adapter must implement PinnedSectionSource or the cast throws.
        pinnedHeader = null;
        sectionAdapter = (PinnedSectionSource) adapter;
        super.setAdapter(adapter);
    }

    /**
     * @desc 对ListView的触摸事件进行拦截处理(component)
     **/
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a refresh or a load runs, drags resize neither the header nor the footer.
        if (footerLoading || headerLoading) {
            return super.onTouchEvent(ev);
        }
        if (refreshEnable || loadEnable) {
            // -1 means there is no previous touch point; ACTION_UP resets it, so a move arriving
            // without a down event starts from its own position.
            if (lastY == -1) {
                lastY = ev.getRawY();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // deltaY is positive when the finger moved down since the last event.
                    final float deltaY = ev.getRawY() - lastY;
                    lastY = ev.getRawY();
                    if (refreshEnable && getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                        if (!refreshEnable) {
                            return super.onTouchEvent(ev);
                        }
                        // The pull is damped: a 90px drag grows the header by 50px.
                        updateHeaderHeight(deltaY / 1.8f);
                    }
                    // At the last row, pulling up grows the footer by the damped distance, and
                    // moving down while it shows shrinks it one to one.
                    if (loadEnable && getLastVisiblePosition() == itemCount - 1) {
                        if (!loadEnable) {
                            return super.onTouchEvent(ev);
                        }
                        if (deltaY < 0) {
                            updateFooterHeight(-deltaY / 1.8f);
                        } else if (footer.getVisiableHeight() > 0) {
                            updateFooterHeight(-deltaY);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 手指放开
                    lastY = -1;
                    if (getFirstVisiblePosition() == 0) {
                        if (header.getVisiableHeight() > 0) {
                            if (!refreshEnable) {
                                return super.onTouchEvent(ev);
                            }
                            // Reaching full height snaps the header to it and starts refreshing; a
                            // shorter pull animates back to hidden.
                            if (header.getVisiableHeight() >= headerMaxHeight) {
                                header.setVisiableHeight(headerMaxHeight);
                                startHeaderRefresh();
                            } else {
                                resetHeader();
                            }
                        }
                    }
                    if (getLastVisiblePosition() == itemCount - 1) {
                        if (footer.getVisiableHeight() > 0) {
                            if (!loadEnable) {
                                return super.onTouchEvent(ev);
                            }
                            // Unlike the header, the footer must be pulled strictly beyond its
                            // height to start loading.
                            if (footer.getVisiableHeight() > footerHeight) {
                                // 拉到了加载更多的条件
                                footer.setVisiableHeight(footerHeight);
                                startFooterLoad();
                            } else {
                                // 还没到达显示松开刷新的时候, DISMISS加载更多
                                resetFooter();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Every path ends in the list's own touch handling, so the list keeps scrolling during
        // pulls.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void updateFooterHeight(float delta) {
        if (loadEnable) {
            // The result is clamped to 0..1.2 × footerHeight; with footerHeight 100, a footer at
            // 110 pulled by 30 stops at 120.
            int height = (int) delta + footer.getVisiableHeight();
            if (height > footerHeight * 1.2) { // 超过最大极限高度
                height = (int) (footerHeight * 1.2);
            }
            height = height < 0 ? 0 : height;
            footer.setVisiableHeight(height);
            // While loading, the state is left as it is; otherwise state 1 is set once the pull
            // passes footerHeight, and 0 below it.
            if (!footerLoading) {
                if (footer.getVisiableHeight() > footerHeight) {
                    // 超过松开加载更多
                    footer.setState(1);
                } else {
                    // 未超过显示上拉加载更多
                    footer.setState(0);
                }
            }
        }
    }

    @Override
    protected final void updateHeaderHeight(float delta) {
        if (refreshEnable) {
            // Clamped to 0..headerMaxHeight, so state 1 is reached only when the header is pulled
            // to exactly its full height.
            int height = (int) delta + header.getVisiableHeight();
            if (height > headerMaxHeight) {
                height = headerMaxHeight;
            }
            height = height < 0 ? 0 : height;
            header.setVisiableHeight(height);
            if (!headerLoading) {
                if (header.getVisiableHeight() >= headerMaxHeight) {
                    header.setState(1);
                } else {
                    header.setState(0);
                }
            }
        }
    }

    @Override
    protected final void resetFooter() {
        // 设置footer的文字为黑色
        footer.setHintTextViewColor(ContextCompat.getColor(getContext(), R.color.tx_gray_default));
        // A hidden footer needs no animation.
        int height = footer.getVisiableHeight();
        if (height == 0) {
            return;
        }
        // scrollMode 1 here, and 0 in resetHeader, records which reset started the scroller.
        scrollMode = 1;
        int finalHeight = 0;
        // Animates from the current height down to 0 over 400 ms; invalidate schedules a redraw.
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    @Override
    protected final void resetHeader() {
        // 设置header中的hint的颜色为黑色
        header.setHintTextViewColor(ContextCompat.getColor(getContext(), R.color.tx_gray_default));
        int height = header.getVisiableHeight();
        if (height == 0) {
            return;
        }
        // During a refresh, a header at or below full height stays as it is; a taller one animates
        // back to full height rather than to 0.
        if (headerLoading && height <= headerMaxHeight) {
            return;
        }
        scrollMode = 0;
        int finialHeight = 0;
        if (headerLoading) {
            // 加载中
            finialHeight = headerMaxHeight;
        }
        scroller.startScroll(0, height, 0, finialHeight - height, 400);
        invalidate();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // No pinning without an adapter or rows, when pinning is disabled, or while list header
        // views are still in view. The pinned view is dropped and visible children are shown
        // again, in case they were hidden earlier.
        if (sectionAdapter == null || sectionAdapter.getCount() == 0 || !pinnedEnabled
                || firstVisibleItem < getHeaderViewsCount()) {
            pinnedHeader = null;
            headerOffset = 0.0f;
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                View header = getChildAt(i);
                if (header != null) {
                    header.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        // From here on, positions are adapter positions, without the list's header views.
        firstVisibleItem -= getHeaderViewsCount();
        int section = sectionAdapter.getSectionForPosition(firstVisibleItem); //当前的分组
        int viewType = sectionAdapter.getSectionViewType(section);   //当前的下标
        // The current pinned view is offered for reuse only when the new section has the same view
        // type as the last one; currentSection holds that view type.
        pinnedHeader = getPinnedHeader(section, currentSection == viewType ? pinnedHeader : null);  // 待显示
        measureHeader(pinnedHeader);
        currentSection = viewType;
        headerOffset = 0.0f;
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            if (sectionAdapter.isSectionHeader(i)) {
                View header = getChildAt(i - firstVisibleItem);
                float headerTop = header.getTop();
                float pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
                header.setVisibility(View.VISIBLE);
                // A row header whose top lies inside the pinned header's height pushes it up: with
                // a 40px pinned header and a 40px row header at top 30, headerOffset is 30 - 40 =
                // -10. A row header at or above the list top is hidden, because the pinned copy
                // covers it.
                if (pinnedHeaderHeight >= headerTop && headerTop > 0) {
                    headerOffset = headerTop - header.getHeight();
                } else if (headerTop <= 0) {
                    header.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The redraw lets dispatchDraw paint the pinned header at its new offset.
        invalidate();
    }

    /**
     * @desc 获取分组显示的View
     **/
    private View getPinnedHeader(int section, View view) {
        boolean recreate = true;
        // A view is reused without remeasuring only for the same section as last time.
        if (section == pinnedSection && view != null) {
            recreate = false;
        }
        view = sectionAdapter.getSectionHeaderView(section, view, this);
        if (recreate) {
            measureHeader(view);
            pinnedSection = section;
        }
        return view;
    }

    /**
     * @desc 重新计算item View的尺寸
     **/
    private void measureHeader(View view) {
        // Only views with a pending layout request are measured; the pinned view is not a child of
        // the list, so it must be measured and laid out here before it can draw.
        if (view.isLayoutRequested()) {
            // Width follows the list's measured width and recorded width mode; height is exact
            // when the layout params set a positive height, and unconstrained otherwise.
            int targetWidth = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), widthMode);
            int targetHeight = 0;
            ViewGroup.LayoutParams childLayoutParams = view.getLayoutParams();
            if (childLayoutParams != null && childLayoutParams.height > 0) {
                targetHeight = View.MeasureSpec.makeMeasureSpec(childLayoutParams.height, View.MeasureSpec.EXACTLY);
            } else {
                targetHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            view.measure(targetWidth, targetHeight);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the pinned header lands on top of them.
        super.dispatchDraw(canvas);
        if (sectionAdapter != null && pinnedEnabled && pinnedHeader != null) {
            // Saving and restoring keeps the shift and the clip from affecting later drawing; the
            // clip limits painting to the pinned header's measured height.
            int saveCount = canvas.save();
            canvas.translate(0, headerOffset);
            canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * @desc 记录宽高的测量模式
     **/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measureHeader builds the pinned header's width spec from this mode.
        widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    }

    /**
     * @desc 分组项的点击事件的回调接口
     **/
    public static abstract class PinnedItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // Header rows are subtracted before the adapter lookup, so positions match the
            // adapter's.
            if (parent instanceof ListView) {
                position -= ((ListView) parent).getHeaderViewsCount();
            }
            PinnedSectionAdapter adapter = null;
            // The exact class is compared: with list header or footer views the adapter is
            // wrapped, and the wrapped one must be a PinnedSectionAdapter.
            if (parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
                adapter = (PinnedSectionAdapter) ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter();
            } else {
                adapter = (PinnedSectionAdapter) parent.getAdapter();
            }
            int section = adapter.getSectionForPosition(position);
            int p = adapter.getPositionInSection(position);
            // An in-section index of -1 marks the section header row.
            if (p == -1) {
                onGroupClick(parent, view, section, id);
            } else {
                onChildClick(parent, view, section, p, id);
            }
            NBSEventTraceEngine.onItemClickExit();
        }

        public abstract void onGroupClick(AdapterView<?> parent, View view, int group, long id);

        public abstract void onChildClick(AdapterView<?> parent, View view, int group, int child, long id);
    }

    /**
     * @desc 分租项的点击事件的回调成员属性
     **/
    public PinnedItemClickListener onItemClickListener;

    /**
     * @desc 设置分租项的点击事件的回调成员属性
     **/
    public void setOnItemClickListener(PinnedItemClickListener l) {
        // This overload keeps the listener in onItemClickListener and also registers it with the
        // list, which then calls its onItemClick.
        onItemClickListener = l;
        super.setOnItemClickListener(l);
    }

    /**
     * @desc 设置触摸事件的指定区域中isInterceptEnabled的值
     **/
    public void setIsInterceptView(boolean isInterceptEnabled) {
        // onInterceptTouchEvent reads this flag on every touch.
        interceptEnabled = isInterceptEnabled;
    }
}
