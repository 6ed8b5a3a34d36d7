/*
 * A list view that combines pull-to-refresh, pull-up load-more, pinned section headers and per-row
 * swipe menus, and it requires an MPListAdapter. setAdapter keeps the raw adapter for section
 * queries and gives the superclass an MPSwipeMenuAdapter wrapper. onScroll works out which section
 * header to pin and how far it is pushed up, and dispatchDraw paints it over the rows.
 * onTouchEvent locks each gesture to vertical or horizontal on the first clear move. Vertical
 * drags resize the header or footer, horizontal drags swipe the row under the finger, and
 * ACTION_UP completes whichever mode was chosen.
 */
package com.calrovia.lsdoctor.ui.widget.list.mplist;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.BaseSwipeMenuListView;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.SwipeMenuLayout;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.listener.SwipeListener;
import com.calrovia.lsdoctor.ui.widget.list.swipelist.listener.SwipeMenuStateListener;
import com.calrovia.lsdoctor.ui.widget.list.xlist.LSListViewHeader;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListViewFooter;
import com.calrovia.util.display.DensityUtils;

/**
 * 注1： 如果个别项需要隐藏时，请注意，出现头部需要粘性时，该方法会隐藏掉，进而出现空白单元格。请避免隐藏
 */

public class MPListView extends BaseSwipeMenuListView {

    // header
    protected View pinnedHeader;
    /**
     * Vertical offset used to draw the pinned header: 0 normally, and negative while the next
     * section header pushes it up.
     */
    private float pinnedOffset;
    /**
     * View type of the currently pinned section. When the new section has the same type, the
     * existing pinned view is handed back to the adapter for reuse.
     */
    private int pinnedSection = 0;
    /**
     * Section index last measured in getPinnedHeaderView, used to skip measuring the same section
     * again.
     */
    private int pinnedPosition = 0;
    /**
     * Width mode from the last onMeasure, reused to measure the pinned header at the list's width.
     */
    private int widthMode;
    private int heightMode;
    //footer
    LinearLayout footerContent;
    /**
     * Footer pull threshold: pulls past it arm load-more, and the footer is capped at 1.2 times
     * it.
     */
    int footerMaxHeight;
    /**
     * The caller's adapter, kept unwrapped for section queries; it is null until setAdapter runs.
     */
    MPListAdapter adapter;
    //swipe
    private boolean gestureDecided = false;
    /**
     * Mode locked for the current gesture: 0 means undecided, 1 a vertical pull, 2 a horizontal
     * swipe. It is reset on UP and CANCEL.
     */
    private int gestureMode = 0;// used to adjust visied height 0-null，1-header,2-swipe
    private boolean pinHeaders = true;//开启
    private boolean headerAdded = false;
    private int swipeState;//0-未滑动，1-滑动中
    /**
     * Row view the last DOWN landed on, if it is a SwipeMenuLayout. It is kept between gestures
     * while its menu is open, so the next DOWN can close it.
     */
    View swipingView;
    /**
     * Applied to each row as it becomes the swiping view.
     */
    private int swipeDirection = 1;
    private SwipeListener swipeListener;
    private SwipeMenuStateListener swipeMenuStateListener;
    /**
     * Starts as 3 dp and is converted to pixels in init; once a gesture is horizontal, travel
     * beyond it starts the swipe.
     */
    private int touchSlop = 3;
    private float downX;
    private float downY;
    /**
     * On DOWN this holds the absolute list position, but during horizontal moves the header count
     * is subtracted, and after a menu closes it is -1. Listeners receive whichever value is
     * current.
     */
    private int swipePosition;
    /**
     * While interception is enabled, touches whose Y lies within this view's height from the
     * list's top are never intercepted, so children keep them.
     */
    private View interceptView;
    private boolean interceptEnabled = true;
    private Interpolator openInterpolator;
    private Interpolator closeInterpolator;

    public MPListView(Context context) {
        super(context);
        init(context);
    }

    public MPListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MPListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void init(Context context) {
        // Converts the 3 dp default into pixels for this screen.
        touchSlop = DensityUtils.dpToPx(touchSlop);//特殊手势
        swipeState = 0;

        setSuperScroller(this);
        setOverScrollMode(OVER_SCROLL_NEVER);//边线效果(不需要，避免拉动时候无法丁住)
        scroller = new Scroller(context, new DecelerateInterpolator());

        // init footer view
        footer = new XListViewFooter(context);
        // init header view
        header = new LSListViewHeader(context);

        // The footer is added as a non-selectable footer at construction. The header is added only
        // when setRefreshEnable(true) is called.
        addFooterView(footer, null, false);
        footerContent = (LinearLayout) footer.findViewById(R.id.xlistview_header_content);

        headerContent = header.findViewById(R.id.xlistview_header_content);

        footer.getViewTreeObserver().addOnGlobalLayoutListener(new MPListViewFirstLayoutListener(this));

        header.getViewTreeObserver().addOnGlobalLayoutListener(new MPListViewHeaderLayoutListener(this));
    }

    public void setPinHeaders(boolean pinHeaders) {
        this.pinHeaders = pinHeaders;
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        // Dropping the pinned view forces a fresh header view from the new adapter. Because of the
        // cast, an adapter that is not an MPListAdapter throws ClassCastException.
        pinnedHeader = null;
        this.adapter = (MPListAdapter) adapter;
        // The superclass gets the wrapper, while this.adapter keeps the raw adapter that onScroll
        // uses for section positions.
        super.setAdapter(new MPSwipeMenuAdapter(this, getContext(), this.adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false keeps the list from taking touches in the top strip covered by
        // interceptView.
        if (interceptEnabled && interceptView != null && event.getY() < interceptView.getHeight()) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Pinning runs only with a non-empty adapter and pinning turned on; otherwise the else
        // branch clears the pinned header.
        if (!(adapter == null || adapter.getCount() == 0 || !pinHeaders)) {
            //修改 避开头部
            if (firstVisibleItem < getHeaderViewsCount()) {//判断头部个数 如果 < getHeaderViewsCount 定头部直接 == null
                pinnedHeader = null;
                pinnedOffset = 0;
                for (int position = firstVisibleItem; position < firstVisibleItem + visibleItemCount; position++) {
                    View view1 = getChildAt(position);
                    if (view1 != null) {
                        view1.setVisibility(View.VISIBLE);
                    }

                }
                return;
            }
            //移动头部
            firstVisibleItem = firstVisibleItem - getHeaderViewsCount();
            int section = adapter.getSectionForPosition(firstVisibleItem);
            int sectionType = adapter.getSectionViewType(section);
            // The old pinned view is offered for reuse only when the new section has the same view
            // type as the last pinned one.
            pinnedHeader = getPinnedHeaderView(section,
                    pinnedSection == sectionType ? pinnedHeader : null);
            measurePinnedHeader(pinnedHeader);
            pinnedSection = sectionType;
            pinnedOffset = 0;

            // For each visible section header row: if its top lies in (0, pinned height], the
            // pinned header shifts up by (top - row height), so the incoming header pushes it out.
            // If its top is at or above 0, the row is hidden so it does not double the pinned
            // copy. Example: top 30, row height 50 and pinned height 50 give offset -20.
            for (int position = firstVisibleItem; position < firstVisibleItem + visibleItemCount; position++) {
                if (adapter.isSectionHeader(position)) {
                    // Child indexes count from the first visible child, so position -
                    // firstVisibleItem maps the adapter position onto getChildAt.
                    View itemView = getChildAt(position - firstVisibleItem);
                    float currentHeaderTop = itemView.getTop();
                    float pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
                    itemView.setVisibility(View.VISIBLE);

                    if (pinnedHeaderHeight >= currentHeaderTop && currentHeaderTop > 0) {
                        pinnedOffset = currentHeaderTop - itemView.getHeight();
                    } else if (currentHeaderTop <= 0) {
                        itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Redraws so that dispatchDraw paints the pinned header at its new offset.
            invalidate();
        } else {
            pinnedHeader = null;
            pinnedOffset = 0;

            // Clear pinned header view on scroll
            for (int position = firstVisibleItem; position < firstVisibleItem + visibleItemCount; position++) {
                View itemView = getChildAt(position);
                if (itemView != null) {
                    itemView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private View getPinnedHeaderView(int position, View recycleView) {
        // Measures only when the section changed or no view was recycled; a reused view for the
        // same section keeps its earlier measurement.
        boolean shouldMeasure = (position != pinnedPosition) || recycleView == null;
        View headerView = adapter.getSectionHeaderView(position, recycleView, this);
        if (shouldMeasure) {
            measurePinnedHeader(headerView);
            pinnedPosition = position;
        }
        return headerView;
    }

    private void measurePinnedHeader(View header) {
        // Only views with a pending layout request are measured. The width uses the list's
        // measured width with the last width mode. The height is exact when the layout params give
        // a positive height, and unspecified otherwise so the view chooses its own.
        if (header.isLayoutRequested()) {
            int width = getMeasuredWidth();
            int widthSpec;
            int heightSpec;

            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();

            widthSpec = View.MeasureSpec.makeMeasureSpec(width, widthMode);

            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }

            header.measure(widthSpec, heightSpec);
            // Laid out at the origin because it is drawn by hand in dispatchDraw, which places it
            // by translating the canvas.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first, so the pinned header is painted over them. Save and restore keep
        // the translate and clip from affecting later drawing.
        super.dispatchDraw(canvas);

        // Layout Header Position
        if (adapter != null && pinHeaders && pinnedHeader != null) {
            int saveCount = canvas.save();
            canvas.translate(0, pinnedOffset);
            // Clipping to the header height cuts off anything the header would draw below its own
            // height.
            canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for measurePinnedHeader, which measures outside the normal measure pass.
        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        heightMode = MeasureSpec.getMode(heightMeasureSpec);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener l) {
        super.setOnItemClickListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super means the list does not react to touches while
        // either operation runs.
        if (footerLoading || headerLoading) { //footer 正在加载 或者 head正在下拉刷新，不可控
            return false;
        }
        if (!refreshEnable && !loadEnable) { //不可控 head和footer禁用
            return super.onTouchEvent(ev);
        }
        if (lastY == -1) { //key初始 上一次按压点
            lastY = ev.getRawY();
        }
        //加入滑动事件监听
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();//保存手指按下的点 给Y
                // Saved before swipePosition is overwritten, so onMenuClose reports the row whose
                // menu was open.
                int oldPos = swipePosition;
                downX = ev.getX();
                downY = ev.getY();
                swipeState = 0;
                // pointToPosition returns an absolute position or INVALID_POSITION; subtracting
                // the first visible position gives a child index, and getChildAt yields null when
                // that index is out of range.
                swipePosition = pointToPosition((int) ev.getX(), (int) ev.getY());

                View view = getChildAt(swipePosition - getFirstVisiblePosition());
                // A DOWN while a menu is open only closes that menu. A synthetic CANCEL resets
                // this view's tracking and the superclass, and returning true consumes the DOWN so
                // the tap never reaches a row.
                if (swipingView != null && swipingView instanceof SwipeMenuLayout && ((SwipeMenuLayout) swipingView).isOpen()) {
                    ((SwipeMenuLayout) swipingView).closeMenu();
                    swipingView = null;
                    MotionEvent obt = MotionEvent.obtain(ev);
                    obt.setAction(MotionEvent.ACTION_CANCEL);
                    onTouchEvent(obt);
                    if (swipeMenuStateListener != null) {
                        swipeMenuStateListener.onMenuClose(oldPos);
                    }
                    return true;
                }

                // The touched row becomes the swiping view only if it is a SwipeMenuLayout;
                // otherwise the previous swiping view, whose menu is closed, is kept and receives
                // the DOWN.
                if (view instanceof SwipeMenuLayout) {
                    swipingView = view;
                    ((SwipeMenuLayout) swipingView).setSwipeDirection(swipeDirection);
                }
                if (swipingView != null && swipingView instanceof SwipeMenuLayout) {
                    ((SwipeMenuLayout) swipingView).onSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL clears the gesture state, so the next gesture decides its direction
                // afresh.
                lastY = -1;//初始化
                gestureDecided = false;
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_UP:
                lastY = -1;//初始化
                gestureDecided = false;
                // UP is routed by the locked mode; an undecided gesture falls through to the
                // superclass as a normal tap or fling.
                if (gestureMode == 1) {
                    return handleTouchUp(ev);
                } else if (gestureMode == 2) {
                    return handleSwipeUp(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Until checkGestureDirection locks a mode, MOVE events go straight to the
                // superclass; distances are measured from the DOWN point.
                if (checkGestureDirection(ev.getX() - downX, ev.getY() - downY)) {
                    if (gestureMode == 1) {
                        // Mode 1, vertical, resizes the header or footer; mode 2, horizontal,
                        // drives the row swipe.
                        return handleSwipeMove(ev);
                    } else if (gestureMode == 2) {
                        return handleSwipeHorizontal(ev);
                    }
                }
                break;

        }
        return super.onTouchEvent(ev);

    }

    private boolean handleSwipeMove(MotionEvent ev) {
        // On the first move after locking, lastY still holds the DOWN raw Y, so the delta includes
        // all travel made before the direction was decided. Example: 40 px of travel grows the
        // header by 22.
        final float deltaY = ev.getRawY() - lastY;
        lastY = ev.getRawY();//获取手指的薄点 给点给Y
        if (refreshEnable && getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) { // 滑动距离达到Head第一个item
            if (!refreshEnable) {//没有开启下拉刷新
                return super.onTouchEvent(ev);
            }
            updateHeaderHeight(deltaY / 1.8f);//跟随手指位移
        }
        // At the bottom, an upward move pulls the footer out with resistance, and a downward move
        // shrinks an open footer one-for-one.
        if (loadEnable && getLastVisiblePosition() == itemCount - 1) { // 滑动距离达到Footer最后一个item
            if (!loadEnable) { // 没有开启
                return super.onTouchEvent(ev);
            }
            if (deltaY < 0) {
                updateFooterHeight(-deltaY / 1.8f);//跟随手指位移
            } else if (footer.getVisiableHeight() > 0) {
                updateFooterHeight(-deltaY);
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean handleSwipeHorizontal(MotionEvent ev) {
        // The header count is removed here, so onSwipeStart receives a position relative to the
        // adapter's rows.
        swipePosition = pointToPosition((int) ev.getX(), (int) ev.getY()) - getHeaderViewsCount();
        if (swipingView != null && swipingView instanceof SwipeMenuLayout) {
            if (!((SwipeMenuLayout) swipingView).getSwipEnable()) {
                return super.onTouchEvent(ev);
            }
            float dy = Math.abs((ev.getY() - downY));
            float dx = Math.abs((ev.getX() - downX));
            // Once swiping, moves go to the row and the selector is cleared. The event itself is
            // changed to CANCEL before the superclass sees it, which stops list scrolling and row
            // pressing, and returning true consumes it.
            if (swipeState == 1) {
                if (swipingView != null) {
                    ((SwipeMenuLayout) swipingView).onSwipe(ev);
                }
                getSelector().setState(new int[]{0});
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(ev);
                return true;
            }
            // The swipe starts only when horizontal travel from the DOWN point exceeds touchSlop;
            // the move that crosses the slop still goes to the superclass.
            if (swipeState == 0) {
                if (dx > touchSlop) {
                    swipeState = 1;
                    if (swipeListener != null) {
                        swipeListener.onSwipeStart(swipePosition);
                    }
                }
                return super.onTouchEvent(ev);
            }

        }
        return super.onTouchEvent(ev);
    }

    /**
     * Release for a vertical pull. At or beyond headerMaxHeight the header locks and the refresh
     * starts, while the footer must strictly exceed footerMaxHeight to load; shorter pulls animate
     * back.
     */
    private boolean handleTouchUp(MotionEvent ev) {
        gestureMode = 0;
        lastY = -1;//初始化
        if (getFirstVisiblePosition() == 0 && header.getVisiableHeight() > 0) { // 在top 且header显示
            if (!refreshEnable) {//没有开启下拉刷新
                return super.onTouchEvent(ev);
            }
            if (header.getVisiableHeight() >= headerMaxHeight) {// 达到刷新条件
                header.setVisiableHeight(headerMaxHeight);//锁定刷新条件 固定刷新位置
                startHeaderRefresh();
            } else {
                resetHeader();
            }
        }
        //------end
        if (getLastVisiblePosition() == itemCount - 1 && footer.getVisiableHeight() > 0) { // 在bottom 且footer显示
            if (!loadEnable) { // 没有开启
                return super.onTouchEvent(ev);
            }
            if (footer.getVisiableHeight() > footerMaxHeight) {// 达到刷新条件
                footer.setVisiableHeight(footerMaxHeight);//锁定刷新条件 固定刷新位置
                startFooterLoad();
            } else {
                resetFooter();
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Acts only if a swipe actually started. The row's open state is compared before and after it
     * receives the UP, and the menu listener hears only about a real change.
     */
    private boolean handleSwipeUp(MotionEvent ev) {
        gestureMode = 0;
        if (swipeState == 1) {
            //如果菜单打开，先判断菜单是否不打开了
            if (swipingView != null && swipingView instanceof SwipeMenuLayout) {
                final boolean lastMenuOpened = ((SwipeMenuLayout) swipingView).isOpen();
                ((SwipeMenuLayout) swipingView).onSwipe(ev);
                final boolean currentMenuOpened = ((SwipeMenuLayout) swipingView).isOpen();
                if (lastMenuOpened != currentMenuOpened && swipeMenuStateListener != null) {
                    if (currentMenuOpened) {
                        swipeMenuStateListener.onMenuOpen(swipePosition);
                    } else {
                        swipeMenuStateListener.onMenuClose(swipePosition);
                    }
                }
                // A closed menu clears the swiping row, so onSwipeEnd then receives -1 as the
                // position.
                if (!currentMenuOpened) {
                    swipePosition = -1;
                    swipingView = null;
                }
            }
            if (swipeListener != null) {
                swipeListener.onSwipeEnd(swipePosition);
            }
            // The superclass gets a CANCEL instead of the UP, so releasing a swipe does not count
            // as an item click.
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    @Override
    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    @Override
    protected final void updateFooterHeight(float delta) {
        if (!loadEnable) {
            return;
        }
        int height = (int) delta + footer.getVisiableHeight();
        // Example: footerMaxHeight 80 limits the footer to 96, and the height never goes below 0.
        if (height > footerMaxHeight * 1.2) {
            height = (int) (footerMaxHeight * 1.2);
        }
        if (height < 0) {
            height = 0;
        }
        footer.setVisiableHeight(height);

        if (!footerLoading) {// 未处于加载更多状态，更新箭头
            if (footer.getVisiableHeight() > footerMaxHeight) {
                footer.setState(1);
            } else {
                footer.setState(0);
            }
        }
    }

    @Override
    protected final void updateHeaderHeight(float delta) {
        if (!refreshEnable) {
            return;
        }
        // The height is clamped to the range [0, headerMaxHeight].
        int height = (int) delta + header.getVisiableHeight();
        // Capped at headerMaxHeight, so state 1 appears only when the header is fully pulled.
        if (height > headerMaxHeight) {
            height = headerMaxHeight;
        }
        if (height < 0) {
            height = 0;
        }
        header.setVisiableHeight(height);

        if (!headerLoading) {// 未处于刷新状态，更新箭头
            if (header.getVisiableHeight() >= headerMaxHeight) {
                header.setState(1);
            } else {
                header.setState(0);
            }
        }
    }


    @Override
    protected final void resetFooter() {
        // The hint color is reset to the default gray on every call, even when nothing is visible
        // and no animation starts.
        footer.setHintTextViewColor(ContextCompat.getColor(getContext(), R.color.tx_gray_default));//更改颜色
        int visiableHeight = footer.getVisiableHeight();
        if (visiableHeight == 0) { // not visible.
            return;
        }
        scrollMode = 1;
        scroller.startScroll(0, visiableHeight, 0, 0 - visiableHeight, 400);
        invalidate();
    }

    @Override
    protected final void resetHeader() {
        header.setHintTextViewColor(ContextCompat.getColor(getContext(), R.color.tx_gray_default));//更改颜色
        int visiableHeight = header.getVisiableHeight();

        if (visiableHeight == 0) { // not visible.
            return;
        }

        // A loading header at or below its full height stays put. An over-pulled loading header
        // scrolls back to headerMaxHeight, and every other case scrolls to 0.
        if (headerLoading && visiableHeight <= headerMaxHeight) {// visible.
            return;
        }
        int finalHeight = 0;// default: scroll back to dismiss
        if (headerLoading && visiableHeight > headerMaxHeight) {
            finalHeight = headerMaxHeight;
        }
        scrollMode = 0;
        scroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight, 400);
        invalidate();
    }


    public void setInterceptView(View interceptView) {
        this.interceptView = interceptView;
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;

        // The pull header is added the first time refresh is enabled. Disabling refresh later does
        // not remove it; the refreshEnable flag alone stops updates.
        if (this.refreshEnable && !headerAdded) {
            this.headerAdded = true;
            addHeaderView(header, null, false);
        }
    }

    public void setOnSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setOnMenuStateChangeListener(SwipeMenuStateListener swipeMenuStateListener) {
        this.swipeMenuStateListener = swipeMenuStateListener;
    }

    public void setSwipeDirection(int swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    /**
     * Called on each MOVE with distances from the DOWN point. The direction locks once either axis
     * passes 30 px and is more than twice the other; small or diagonal moves stay undecided.
     * Example: dx 40 and dy 10 lock mode 2, while dx 40 and dy 25 lock nothing.
     */
    private boolean checkGestureDirection(float dx, float dy) {
        // 只决策一次：第一次移动超过阈值时锁定方向
        if (gestureDecided) {
            return true;
        }
        gestureDecided = true;

        // 横向移动为主（dx > dy*2），且超过阈值 → 滑动菜单
        if (Math.abs(dx) > 30 && Math.abs(dx) > Math.abs(dy) * 2) {
            gestureMode = 2; // 滑动
            return true;
        }
        // 纵向移动为主（dy > dx*2），且超过阈值 → 下拉刷新
        if (Math.abs(dy) > 30 && Math.abs(dy) > Math.abs(dx) * 2) {
            gestureMode = 1; // 下拉
            return true;
        }

        // 都不满足，重置方向，等待下次判断
        gestureMode = 0;
        gestureDecided = false;
        return false;
    }

}
