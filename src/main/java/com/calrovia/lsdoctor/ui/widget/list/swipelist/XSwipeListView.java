/*
 * Routes each touch gesture either to one row's sideways drag or to the list's scroll and pull
 * handling, decided by the first move past the slop. onInterceptTouchEvent and onTouchEvent share
 * downX/downY, touchState and touchView, which beginGesture resets on each down. touchState goes
 * from NONE to SCROLL, SWIPE or CLOSING and back to NONE on up or cancel. openView carries an open
 * menu into the next gesture so that gesture's down can close it.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh list whose rows swipe sideways to open a menu. The adapter must be a
 * SwipeListAdapter. A gesture that first moves sideways past the touch slop swipes the row under
 * the finger; one that first moves vertically scrolls and pulls the list. While a menu is open, the
 * next touch outside that row's menu only closes it.
 */
public class XSwipeListView extends BaseSwipeMenuListView {

    /**
     * Per-gesture mode: NONE until the slop decides, SCROLL or SWIPE after that, and CLOSING for a
     * gesture whose down only closed a menu and whose rest is swallowed.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_SCROLL = 2;
    private static final int TOUCH_CLOSING = 3;

    private final Interpolator openInterpolator = new DecelerateInterpolator();
    private final Interpolator closeInterpolator = new DecelerateInterpolator();
    private int touchSlop;
    private float downX;
    private float downY;
    private int touchState = TOUCH_NONE;
    /**
     * Row under the finger, when it is a swipe row.
     */
    private SwipeMenuLayout touchView;
    /**
     * Row whose menu was left open.
     */
    private SwipeMenuLayout openView;

    public XSwipeListView(Context context) {
        super(context);
        init(context);
    }

    public XSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XSwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter type fails this cast with a ClassCastException; the list itself is
        // given the wrapper.
        super.setAdapter(new SwipeListWrapperAdapter(this, (SwipeListAdapter) adapter));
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
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because when a row takes the down, onTouchEvent may never see it.
                beginGesture(ev);
                // a touch outside the open row's menu goes to onTouchEvent, which closes the menu
                if (openView != null && openView.isOpen() && (touchView != openView || !isOnMenu(ev))) {
                    // Taking the down keeps the rows from also getting it, so such a tap cannot
                    // click a row.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a swipe is decided, the list takes the rest of the gesture from its
                // children, which then get a cancel.
                if (isSwiping(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The whole gesture is spent closing: TOUCH_CLOSING swallows its moves and its up,
                // so it neither scrolls, pulls nor clicks.
                if (openView != null && openView.isOpen()) {
                    openView.smoothCloseMenu();
                    openView = null;
                    touchState = TOUCH_CLOSING;
                    return true;
                }
                beginGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_CLOSING) {
                    return true;
                }
                if (touchState != TOUCH_SWIPE && isSwiping(ev)) {
                    // The list lets go of the gesture, so it neither scrolls nor clicks.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // Swipe moves go to the row and stop here, so pull handling never sees them.
                if (touchState == TOUCH_SWIPE) {
                    touchView.onSwipe(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset before acting, so the next gesture starts clean whichever branch returns.
                int state = touchState;
                touchState = TOUCH_NONE;
                if (state == TOUCH_CLOSING) {
                    return true;
                }
                if (state == TOUCH_SWIPE) {
                    // The row gets the lift as it got the moves; only if it is then open is it
                    // remembered, for the next down to close.
                    touchView.onSwipe(ev);
                    if (touchView.isOpen()) {
                        openView = touchView;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Everything not consumed above, scroll moves included, goes to pull handling and then on
        // to the list.
        return onPullTouchEvent(ev);
    }

    private boolean isOnMenu(MotionEvent ev) {
        View menu = openView.getMenuView();
        // Brings the list x into the row's coordinates, where the menu's left and right are
        // measured; with the row at left 0 and the menu from 600 to 800, a touch at 650 is on the
        // menu.
        float x = ev.getX() - openView.getLeft();
        return x >= menu.getLeft() && x < menu.getRight();
    }

    private void beginGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        touchState = TOUCH_NONE;
        // With no row under the point, pointToPosition gives INVALID_POSITION and getChildAt
        // returns null for the out-of-range index, so touchView becomes null.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        View child = getChildAt(position - getFirstVisiblePosition());
        touchView = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        if (touchView != null) {
            touchView.onSwipe(ev);
        }
    }

    /**
     * Decides once per gesture whether it swipes a row: a vertical move past the slop makes it a
     * scroll, a sideways one on a row that can swipe makes it a swipe.
     */
    private boolean isSwiping(MotionEvent ev) {
        if (touchState == TOUCH_NONE) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // Vertical is tested first, so a diagonal move counts as a scroll: with a slop of 8,
            // dx 20 and dy 10 give TOUCH_SCROLL.
            if (dy > touchSlop) {
                touchState = TOUCH_SCROLL;
            } else if (dx > touchSlop && touchView != null && touchView.getSwipEnable()) {
                // A row with swiping off leaves the gesture undecided, so a later vertical move
                // can still make it a scroll.
                touchState = TOUCH_SWIPE;
            }
        }
        return touchState == TOUCH_SWIPE;
    }
}
