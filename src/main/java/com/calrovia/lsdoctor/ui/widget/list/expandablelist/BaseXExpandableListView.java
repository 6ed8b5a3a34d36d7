/*
 * Adds pull-to-refresh and pull-up load-more to an ExpandableListView by resizing a header view
 * and a footer view while the finger drags. A subclass calls init to build both views. Its touch
 * handling passes drag distances to updateHeaderHeight or updateFooterHeight. On release it either
 * starts refresh or load, which notify the XListViewListener, or calls resetHeader/resetFooter.
 * Resets animate through one shared Scroller that computeScroll reads each frame, and scrollMode
 * decides whether the header or the footer height follows it. The view registers itself as the
 * framework scroll listener and forwards each event to the listener given to setOnScrollListener.
 */
package com.calrovia.lsdoctor.ui.widget.list.expandablelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.list.xlist.LSListViewHeader;
import com.calrovia.lsdoctor.ui.widget.list.xlist.XListViewFooter;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XScrollListener;

public abstract class BaseXExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    //header
    protected LSListViewHeader headerView;
    protected View headerContent;
    /**
     * Measured height of the header content, captured on the header's first pre-draw. It is the
     * pull threshold that arms refresh and the height resetHeader returns a refreshing header to.
     */
    protected int headerHeight;//头高度
    //footer
    protected XListViewFooter footerView;
    protected LinearLayout footerContent;
    /**
     * Measured height of the footer content, captured on the first global layout. Pulls beyond it
     * arm load-more, and the footer is capped at 1.2 times it.
     */
    protected int footerHeight;//脚高度

    /**
     * Raw Y of the previous touch event, or -1 when no gesture is being tracked so that the next
     * event re-seeds it.
     */
    protected float lastTouchY = -1;// save event y
    /**
     * Tells computeScroll which view the shared scroller animates: 0 drives the header height and
     * any other value drives the footer height. It is set just before each startScroll.
     */
    protected int scrollMode;// used to adjust visied height 0-header，1-footer  0:header, 1: footer
    /**
     * Refreshed by every onScroll callback; touch handling compares the last visible position with
     * scrollItemCount - 1 to tell whether the list is at its bottom.
     */
    protected int scrollItemCount; // total list items, used to detect whether the list is at the bottom
    protected boolean pullRefreshEnable = true; // 开启下拉刷新

    /**
     * True from startRefresh until the ExpandableRefreshTask posted by stopRefresh runs. While it
     * is set, drags do not change the header state and resetHeader keeps the header open.
     */
    protected boolean refreshing = false; // is refreshing.
    /**
     * The client's listener. It is kept here rather than on the superclass, because the superclass
     * listener is this view, which forwards each call to it.
     */
    protected OnScrollListener scrollListener;
    protected boolean pullLoadEnable; // 开启加载更多,上拉加载
    protected boolean footerLoading; // is loading more.
    protected Scroller scroller;// used for scroll back
    protected XListViewListener xListViewListener;
    /**
     * Stops the footer from being added a second time when setAdapter is called again.
     */
    protected boolean footerAdded = false;

    public BaseXExpandableListView(Context context) {
        super(context);
    }

    public BaseXExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseXExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 直接调用super中setOnScrollListener
     *
     * @param mScollListener
     */
    protected final void setSuperScroller(OnScrollListener mScollListener) {
        super.setOnScrollListener(mScollListener);
    }

    /**
     * Must run before any drag handling, because the other methods read scroller, headerView and
     * footerView. Registering this view as the superclass scroll listener is what keeps
     * scrollItemCount current.
     */
    protected void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);

        // init header view
        headerView = new LSListViewHeader(context);
        headerContent = headerView.findViewById(R.id.xlistview_header_content);

        // The header joins the list at once; the footer is only created here, and a subclass adds
        // it when an adapter is set.
        addHeaderView(headerView);
        // Heights are known only after layout, so one-shot observers capture them instead of
        // reading them here.
        headerView.getViewTreeObserver().addOnPreDrawListener(new ExpandableHeaderPreDrawListener(this));

        // init footer view
        footerView = new XListViewFooter(context);

        // init footer height
        footerContent = (LinearLayout) footerView.findViewById(R.id.xlistview_header_content);
        footerView.getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableFooterLayoutListener(this));

    }

    /**
     * 拉动更改header视图
     */
    protected void updateHeaderHeight(float delta) {
        if (pullRefreshEnable) {
            // The delta is truncated toward zero before it is added. Example: visible height 40
            // and delta 12.7 give 52.
            headerView.setVisiableHeight(((int) delta) + headerView.getVisiableHeight());

            if (!refreshing) {// 未处于刷新状态，更新箭头
                // State 1 shows once the pull passes headerHeight, meaning a release now would
                // refresh; at or below it state 0 shows.
                if (headerView.getVisiableHeight() > headerHeight) {
                    headerView.setState(1);
                } else {
                    headerView.setState(0);
                }
            }
        }
        // Runs even when pull refresh is disabled, keeping the list on its first item while the
        // header is dragged.
        setSelection(0);// scroll to top each time
    }

    /**
     * 拉动时更改footer视图
     */
    protected void updateFooterHeight(float delta) {
        if (pullLoadEnable) {
            int height = (int) delta + footerView.getVisiableHeight();

            // Example: footerHeight 100 caps the visible footer at 120. A negative sum is clamped
            // to 0, so the footer never gets a negative height.
            if (height > footerHeight * 1.2) {
                height = (int) (footerHeight * 1.2);
            }

            if (height < 0) {
                height = 0;
            }
            footerView.setVisiableHeight(height);

            if (!footerLoading) {// 未处于加载更多状态，更新箭头
                if (footerView.getVisiableHeight() > footerHeight) {
                    footerView.setState(1);
                } else {
                    footerView.setState(0);
                }
            }

        }

    }

    /**
     * 重置header
     */
    protected void resetHeader() {
        int visiableHeight = headerView.getVisiableHeight();
        if (visiableHeight == 0) { // not visible.
            return;
        }

        // While refreshing, a header at or below its full height stays where it is, so the refresh
        // indicator remains visible.
        if (refreshing && visiableHeight <= headerHeight) {// visible.
            return;
        }
        // If not refreshing, animate to 0. If refreshing and over-pulled, animate back to
        // headerHeight. Example: visible 150, headerHeight 100 and refreshing give a scroll from
        // 150 by -50.
        int finalHeight = 0;// default: scroll back to dismiss
        if (refreshing && visiableHeight > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollMode = 0;
        // The scroller's Y value carries a height, not a scroll position; computeScroll applies it
        // to the header each frame for 400 ms.
        scroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight, 400);
        // trigger computeScroll
        invalidate();
    }

    /**
     * 重置footer
     */
    protected void resetFooter() {
        int visiableHeight = footerView.getVisiableHeight();
        // Unlike resetHeader, this always collapses the footer to 0, even while loading.
        if (visiableHeight > 0) {
            scrollMode = 1;
            scroller.startScroll(0, visiableHeight, 0, -visiableHeight, 400);
            invalidate();
        }
    }

    /**
     * 开始刷新
     */
    protected void startRefresh() {
        // The flag is set before the listener is called, so drags stop changing the header while
        // the refresh runs.
        refreshing = true;
        headerView.setState(2);
        if (xListViewListener != null) {
            xListViewListener.onRefresh();
        }
    }

    /**
     * 开始加载更多
     */
    protected void startLoadMore() {
        // The flag is set before the listener is called, so the footer state stays in its loading
        // look during the load.
        footerLoading = true;
        footerView.setState(2);
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    protected void invokeScrollListener() {
        // Only listeners that implement XScrollListener get the extra onScrolling call, which is
        // made during header drags and reset animations.
        if (scrollListener instanceof XScrollListener) {
            ((XScrollListener) scrollListener).onScrolling(this);
        }
    }


    @Override
    public void computeScroll() {
        // scroller is null until init runs; until then this method does nothing, and
        // super.computeScroll is not called either.
        if (scroller != null) {
            if (scroller.computeScrollOffset()) {
                // Each frame copies the animated value into the chosen view's visible height;
                // reaching 0 or below also calls onHidden.
                if (scrollMode == 0) {
                    headerView.setVisiableHeight(scroller.getCurrY());
                    if (scroller.getCurrY() <= 0) {//隐藏的时候 隐藏
                        headerView.onHidden();
                    }
                } else {
                    footerView.setVisiableHeight(scroller.getCurrY());
                    if (scroller.getCurrY() <= 0) {//隐藏的时候 隐藏
                        footerView.onHidden();
                    }
                }
                // Asks for another frame, so computeScroll keeps running until computeScrollOffset
                // returns false.
                postInvalidate();
                invokeScrollListener();
            }
            super.computeScroll();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Does not call super, so the superclass keeps this view as its listener and the client
        // only receives forwarded calls.
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored before forwarding so that the bottom check in touch handling sees the current
        // total. As with any AbsListView, the total counts header and footer rows.
        scrollItemCount = totalItemCount;//获取总共item的数量
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }


    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnable = pullRefreshEnable;
        // Only the content is hidden; the header stays in the list, and the pullRefreshEnable flag
        // makes updateHeaderHeight ignore drags.
        if (!this.pullRefreshEnable) { // disable, hide the content
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    public void setPullLoadEnable(boolean pullLoadEnable) {
        this.pullLoadEnable = pullLoadEnable;
        if (!this.pullLoadEnable) { // disable, hide the content
            footerContent.setVisibility(View.INVISIBLE);
        } else {
            footerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取footer视图
     *
     * @return the footer
     */
    public View getLoadMoreView() {
        return footerView;
    }

    public void setHeaderViewText(String hint){
        headerView.setHintTextView(hint);
    }

    /**
     * Does nothing unless a refresh is running. The header collapse waits 1000 ms, or 1500 ms when
     * a failure hint is shown, so the message can be read.
     */
    public void stopRefresh(String hint, boolean success) {//结束
        if (refreshing) {
            long delayMillis = 1000;
            // A hint is shown only for a failure with non-empty text; a successful stop ignores
            // the hint.
            if (!success && !TextUtils.isEmpty(hint)) {
                headerView.showHint(hint, false);//消失的时候  箭头变了，(无解)
                delayMillis = 1500;//延时刷新请求   显示消失时间久点
            }
            // The task clears refreshing before it calls resetHeader, so the header animates fully
            // closed instead of back to headerHeight.
            headerView.postDelayed(new ExpandableRefreshTask(this), delayMillis); //重置header
        }
    }




    public void setXListViewListener(XListViewListener l) {
        this.xListViewListener = l;
    }



}
