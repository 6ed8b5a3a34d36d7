/*
 * offset is the one piece of state that places the row. placeChildren lays out the content at
 * offset and the menu just beyond the content's edge on the menu's side, so both move together. A
 * drag sets offset directly through moveTo. Opening and closing animate it instead with two
 * Scrollers, and computeScroll copies the active scroller's position into offset on each frame
 * until the animation ends. state names the animation running or run last, and decides which
 * scroller computeScroll reads.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row made of its content and a swipe menu beside it. A sideways swipe fed in through
 * onSwipe moves the content and brings the menu in; on release the menu opens when more than half
 * of it shows, else it closes. Direction 1 puts the menu on the right (swipe left to open), -1 on
 * the left (swipe right to open).
 */
public class SwipeMenuLayout extends FrameLayout {

    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN = 1;

    private final View contentView;
    private final SwipeMenuView menuView;
    private final Scroller openScroller;
    private final Scroller closeScroller;
    /**
     * Changes when an animation starts, so isOpen is already true while the menu is still sliding
     * open.
     */
    private int state = STATE_CLOSE;
    private int swipeDirection = 1;
    private boolean swipEnable = true;
    /**
     * How far the content is moved sideways: negative with the menu on the right.
     */
    private int offset;
    /**
     * offset at the moment the finger went down, so a drag can start from an open menu: with a 200
     * px menu open at −200, dragging 50 px right gives −150.
     */
    private int offsetAtDown;
    private float downX;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
                           Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        openScroller = new Scroller(getContext(), openInterpolator);
        closeScroller = new Scroller(getContext(), closeInterpolator);
        // AbsListView params are used because the layout is handed to a ListView as a row.
        setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The menu takes the width of its buttons, and moveTo and the open target read that as its
        // measured width.
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes one event of a sideways swipe (down, moves, up or cancel) in the list's coordinates.
     */
    public boolean onSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                offsetAtDown = offset;
                // Any running animation stops, so the drag continues from where the row is now.
                openScroller.forceFinished(true);
                closeScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A row with swipe disabled ignores moves, but the up case below still runs.
                if (swipEnable) {
                    moveTo(offsetAtDown + (int) (event.getX() - downX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Half the menu width decides: with a 200 px menu, an offset of −101 opens and
                // −100 closes; integer division rounds an odd width down.
                if (Math.abs(offset) > menuView.getMeasuredWidth() / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(int newOffset) {
        int menuWidth = menuView.getMeasuredWidth();
        // The content moves only towards the menu's side and at most the menu's width.
        if (swipeDirection == 1) {
            // With a 200 px menu, 30 becomes 0 and −250 becomes −200.
            newOffset = Math.max(-menuWidth, Math.min(0, newOffset));
        } else {
            newOffset = Math.min(menuWidth, Math.max(0, newOffset));
        }
        offset = newOffset;
        placeChildren();
    }

    public boolean isOpen() {
        return state == STATE_OPEN;
    }

    public void smoothOpenMenu() {
        state = STATE_OPEN;
        // The animation starts from the current offset: at −120 with a 200 px menu on the right,
        // it moves −80 more over 350 ms. postInvalidate starts the computeScroll frames.
        int target = swipeDirection == 1 ? -menuView.getMeasuredWidth() : menuView.getMeasuredWidth();
        closeScroller.forceFinished(true);
        openScroller.startScroll(offset, 0, target - offset, 0, 350);
        postInvalidate();
    }

    public void smoothCloseMenu() {
        state = STATE_CLOSE;
        openScroller.forceFinished(true);
        // Moves back to 0 from wherever offset is.
        closeScroller.startScroll(offset, 0, -offset, 0, 350);
        postInvalidate();
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void closeMenu() {
        // The wrapper uses this on recycled rows, so they show closed with no leftover animation.
        openScroller.forceFinished(true);
        closeScroller.forceFinished(true);
        state = STATE_CLOSE;
        offset = 0;
        placeChildren();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the scroller is done, and that ends the frame
        // loop.
        if (state == STATE_OPEN ? openScroller.computeScrollOffset() : closeScroller.computeScrollOffset()) {
            offset = state == STATE_OPEN ? openScroller.getCurrX() : closeScroller.getCurrX();
            placeChildren();
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout's own placement is replaced, so the children follow offset.
        placeChildren();
    }

    private void placeChildren() {
        int width = getMeasuredWidth();
        // Both children take the content's height, so the menu is exactly as tall as the content.
        int height = contentView.getMeasuredHeight();
        contentView.layout(offset, 0, offset + width, height);
        if (swipeDirection == 1) {
            // With width 1080, a 200 px menu and offset −200, the content spans −200 to 880 and
            // the menu 880 to 1080.
            menuView.layout(offset + width, 0, offset + width + menuView.getMeasuredWidth(), height);
        } else {
            menuView.layout(offset - menuView.getMeasuredWidth(), 0, offset, height);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    /**
     * Also tells the menu which row it belongs to.
     */
    public void setPosition(int position) {
        menuView.setPosition(position);
    }

    public boolean getSwipEnable() {
        return swipEnable;
    }

    public void setSwipEnable(boolean swipEnable) {
        // Blocks only dragging; smoothOpenMenu and closeMenu still work.
        this.swipEnable = swipEnable;
    }

    public void setSwipeDirection(int swipeDirection) {
        // Takes effect at the next move or layout; offset is left unchanged.
        this.swipeDirection = swipeDirection;
    }
}
