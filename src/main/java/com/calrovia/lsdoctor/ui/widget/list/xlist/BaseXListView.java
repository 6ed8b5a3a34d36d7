/*
 * Turns vertical drags at the ends of the list into height changes of the header and footer, and
 * turns releases into a refresh, a load-more or an animated close. onPullTouchEvent drives the
 * heights while pulling. On release, resetHeader / resetFooter start the Scroller, and
 * computeScroll copies its Y into a height each frame, with scrollMode saying which view it
 * belongs to. headerLoading and footerLoading lock pulling from the start methods until the
 * delayed runnable posted by the stop methods clears them, and onScroll keeps itemCount for the
 * footer test.
 */
package com.calrovia.lsdoctor.ui.widget.list.xlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XListViewListener;
import com.calrovia.lsdoctor.ui.widget.list.xlist.listener.XScrollListener;

/**
 * List with a pull-to-refresh header and a load-more footer. Pulling the header down to its full
 * height and releasing starts a refresh; pulling the footer up past its height and releasing
 * starts load-more. Both stay open until stopRefresh / stopLoadMore. The list is its own scroll
 * listener and hands scroll events on to the one given through setOnScrollListener.
 */
public abstract class BaseXListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Pulls move the header and footer by the finger's travel divided by this.
     */
    protected static final float PULL_RESISTANCE = 1.8f;

    public LSListViewHeader header;
    public View headerContent;
    /**
     * Header height at which a release starts the refresh.
     */
    public int headerMaxHeight;
    protected XListViewFooter footer;
    protected LinearLayout footerContent;
    /**
     * Footer height past which a release starts load-more.
     */
    protected int footerHeight;

    /**
     * Raw Y of the last touch event; -1 while no gesture is tracked.
     */
    protected float lastY = -1;
    /**
     * What the scroller animates: 0 the header, 1 the footer.
     */
    protected int scrollMode;
    /**
     * Rows in the list, header and footer included, as of the last scroll event.
     */
    protected int itemCount;
    /**
     * refreshEnable and loadEnable gate pulling. headerLoading and footerLoading are true from the
     * start of a refresh or load until the stop method's delayed runnable runs, and while either
     * is set, pulling is off.
     */
    protected boolean refreshEnable;
    protected boolean loadEnable;
    protected boolean headerLoading;
    protected boolean footerLoading;
    protected Scroller scroller;
    /**
     * The client's listener; from init on, the list's own listener slot holds this list.
     */
    protected OnScrollListener scrollListener;
    protected XListViewListener xListViewListener;

    public BaseXListView(Context context) {
        super(context);
    }

    public BaseXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds the header and footer, with refresh on and load-more off. The base constructors do not
     * call it: each subclass constructor does.
     */
    protected void init(Context context) {
        // The list listens to itself, so onScroll can keep itemCount even when a client listener
        // is set; setOnScrollListener only stores the client's one.
        setSuperScroller(this);
        setOverScrollMode(OVER_SCROLL_NEVER);
        scroller = new Scroller(context, new DecelerateInterpolator());

        header = new LSListViewHeader(context);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        // Taken from the layout params before any layout pass, so it is the height the inflated
        // layout gives the content.
        headerMaxHeight = headerContent.getLayoutParams().height;
        header.setFullHeight(headerMaxHeight);
        // Added as non-selectable, so taps on it are not item clicks; it is header row 0.
        addHeaderView(header, null, false);

        footer = new XListViewFooter(context);
        footerContent = (LinearLayout) footer.findViewById(R.id.xlistview_header_content);
        footerHeight = footerContent.getLayoutParams().height;
        addFooterView(footer, null, false);

        setPullRefreshEnable(true);
        setPullLoadEnable(false);
    }

    /**
     * Registers the listener with the list itself, going around setOnScrollListener below.
     */
    protected final void setSuperScroller(OnScrollListener listener) {
        super.setOnScrollListener(listener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    public void setXListViewListener(XListViewListener l) {
        this.xListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        // the pinned and swipe lists keep their own footerContent field, so look it up in the footer
        footer.findViewById(R.id.xlistview_header_content).setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Pull handling for subclasses' onTouchEvent; the event then goes on to the list.
     */
    protected boolean onPullTouchEvent(MotionEvent ev) {
        // While loading, or with both pulls off, events go straight to the list.
        if (headerLoading || footerLoading || (!refreshEnable && !loadEnable)) {
            return super.onTouchEvent(ev);
        }
        // A gesture whose down this method never saw, such as one the list took over from a row
        // after the down, starts from its first event here.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header grows only at the top of the list, when it is already open or being
                // pulled down, and never while the footer shows, so at most one of them is open.
                if (refreshEnable && getFirstVisiblePosition() == 0
                        && (header.getVisiableHeight() > 0 || deltaY > 0) && footer.getVisiableHeight() <= 0) {
                    updateHeaderHeight(deltaY / PULL_RESISTANCE);
                    invokeScrollListener();
                } else if (loadEnable && getLastVisiblePosition() == itemCount - 1
                        && (footer.getVisiableHeight() > 0 || deltaY < 0) && header.getVisiableHeight() <= 0) {
                    // Negated so an upward finger grows the footer: a 36 px move up adds 20 px.
                    updateFooterHeight(-deltaY / PULL_RESISTANCE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A refresh needs the full height: with headerMaxHeight 100, a release at 100
                // snaps to 100 and refreshes, while one at 99 animates closed.
                if (getFirstVisiblePosition() == 0 && header.getVisiableHeight() > 0) {
                    if (refreshEnable && header.getVisiableHeight() >= headerMaxHeight) {
                        header.setVisiableHeight(headerMaxHeight);
                        startHeaderRefresh();
                    } else {
                        resetHeader();
                    }
                }
                if (getLastVisiblePosition() == itemCount - 1 && footer.getVisiableHeight() > 0) {
                    // The footer needs strictly more than its height, and its pull stops at 1.2
                    // times that, so with footerHeight 100 only releases from 101 to 120 start a
                    // load.
                    if (loadEnable && footer.getVisiableHeight() > footerHeight) {
                        footer.setVisiableHeight(footerHeight);
                        startFooterLoad();
                    } else {
                        resetFooter();
                    }
                }
                break;
            default:
                break;
        }
        // Whatever happened above, the ListView still gets the event, so it scrolls and flings as
        // usual.
        return super.onTouchEvent(ev);
    }

    protected void updateHeaderHeight(float delta) {
        if (refreshEnable) {
            // The cast drops fractions, so each move adds whole pixels: a 1 px finger move gives
            // 0.55 and adds nothing.
            header.setVisiableHeight((int) delta + header.getVisiableHeight());
            if (!headerLoading) {
                header.setState(header.getVisiableHeight() >= headerMaxHeight ? 1 : 0);
            }
        }
        // keeps the growing header in view
        setSelection(0);
    }

    protected void updateFooterHeight(float delta) {
        if (loadEnable) {
            int height = (int) delta + footer.getVisiableHeight();
            // The footer stretches to at most 1.2 times its height.
            if (height > footerHeight * 1.2) {
                height = (int) (footerHeight * 1.2);
            }
            // A push back below zero clamps the footer at 0.
            footer.setVisiableHeight(height < 0 ? 0 : height);
            if (!footerLoading) {
                // Uses the same strict test as the release in onPullTouchEvent, so the ready text
                // shows exactly when a release would load.
                footer.setState(footer.getVisiableHeight() > footerHeight ? 1 : 0);
            }
        }
    }

    /**
     * Closes the header, or while refreshing brings an over-pulled header back to its full height.
     */
    protected void resetHeader() {
        int height = header.getVisiableHeight();
        if (height == 0 || (headerLoading && height <= headerMaxHeight)) {
            return;
        }
        int finalHeight = headerLoading ? headerMaxHeight : 0;
        scrollMode = 0;
        // The Scroller's Y starts at the current height and moves by the difference: a refreshing
        // header at 150 with full height 100 gives startScroll(0, 150, 0, -50, 400).
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        // invalidate makes the next frame call computeScroll, which applies the Scroller's Y.
        invalidate();
    }

    protected void resetFooter() {
        int height = footer.getVisiableHeight();
        if (height > 0) {
            scrollMode = 1;
            // Always back to 0 over 400 ms, with scrollMode telling computeScroll to move the
            // footer.
            scroller.startScroll(0, height, 0, -height, 400);
            invalidate();
        }
    }

    /**
     * Marks the list refreshing before the listener is told, so a listener that stops the refresh
     * at once finds it refreshing.
     */
    protected void startHeaderRefresh() {
        headerLoading = true;
        header.setState(2);
        if (xListViewListener != null) {
            xListViewListener.onRefresh();
        }
    }

    protected void startFooterLoad() {
        // Same order as the header: the loading flag and state come first, then the listener.
        footerLoading = true;
        footer.setState(2);
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    /**
     * Ends a refresh: the header closes after a second, or after 1.5 s showing the hint when the
     * refresh failed and a hint is given. Does nothing while not refreshing.
     */
    public void stopRefresh(String hint, boolean success) {
        if (headerLoading) {
            long delayMillis = 1000;
            if (!success && !TextUtils.isEmpty(hint)) {
                header.showHint(hint, false);
                delayMillis = 1500;
            }
            // The runnable runs on the UI thread after the delay; clearing headerLoading first
            // makes resetHeader close the header to 0 rather than hold it at full height.
            header.postDelayed(new Runnable() {
                @Override
                public void run() {
                    headerLoading = false;
                    resetHeader();
                }
            }, delayMillis);
        }
    }

    /**
     * Ends a load-more: the footer closes after a second, or after 1.5 s showing the hint when one
     * is given (in red when the load failed). Does nothing while not loading.
     */
    public void stopLoadMore(String hint, boolean success) {
        if (footerLoading) {
            long delayMillis = 1000;
            if (!TextUtils.isEmpty(hint)) {
                footer.showHint(hint, success);
                delayMillis = 1500;
            }
            footer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared before resetFooter, as with the header, so pulls are
                    // accepted again from this point.
                    footerLoading = false;
                    resetFooter();
                }
            }, delayMillis);
        }
    }

    protected void invokeScrollListener() {
        // Only listeners implementing XScrollListener hear about height changes; plain scroll
        // listeners get nothing here.
        if (scrollListener instanceof XScrollListener) {
            ((XScrollListener) scrollListener).onScrolling(this);
        }
    }

    @Override
    public void computeScroll() {
        // Called each frame; computeScrollOffset is false once the animation ends, so this block
        // only runs while one is under way.
        if (scroller != null && scroller.computeScrollOffset()) {
            // The scroller's Y is the visible height of the header or footer.
            if (scrollMode == 0) {
                header.setVisiableHeight(scroller.getCurrY());
                // Once the animation reaches 0, onHidden resets the text colour and state, ready
                // for the next pull; the footer branch does the same.
                if (scroller.getCurrY() <= 0) {
                    header.onHidden();
                }
            } else {
                footer.setVisiableHeight(scroller.getCurrY());
                if (scroller.getCurrY() <= 0) {
                    footer.onHidden();
                }
            }
            postInvalidate();
            invokeScrollListener();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored before forwarding; onPullTouchEvent compares the last visible position with
        // itemCount - 1 to know the footer is on screen.
        itemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
