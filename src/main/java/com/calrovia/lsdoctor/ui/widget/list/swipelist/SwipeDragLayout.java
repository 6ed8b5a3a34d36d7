/*
 * A FrameLayout row holding a content view and a menu view laid out just past its right edge.
 * Horizontal drags shift both views left to uncover the menu, and on release a Scroller animates
 * the row fully open or closed depending on whether more than half the menu is showing. State
 * shared with the list goes through SwipeDragListView.SwipeController: the touched position, the
 * open row and its layout, and whether swiping is active. setContentView, setMenuView and
 * setSwipeController must all be called before the row is measured or touched.
 */
package com.calrovia.lsdoctor.ui.widget.list.swipelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SwipeDragLayout extends FrameLayout {

    private View contentView;
    private View menuView;
    private Scroller scroller = new Scroller(getContext());
    /**
     * Set true by open and false by close. It decides whether a drag is measured from the closed
     * or the fully open position.
     */
    private boolean isOpen;
    /**
     * Raw x of the last ACTION_DOWN, recorded in onInterceptTouchEvent. Every drag offset is
     * measured from it.
     */
    private float downX;

    /**
     * List position read from the controller at touch time and recorded with setOpenMenu when this
     * row opens.
     */
    private int menuPosition;
    SwipeDragListView.SwipeController swipeController;

    public void setSwipeController(SwipeDragListView.SwipeController swipeController) {
        this.swipeController = swipeController;
    }

    public SwipeDragLayout(Context context) {
        this(context, null);
    }


    public SwipeDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setContentView(View contentView, android.widget.FrameLayout.LayoutParams layoutParams) {
        this.contentView = contentView;
        // Index 0 makes the content child 0 and the menu, added later, child 1; the adapter relies
        // on this order.
        addView(contentView, 0, layoutParams);
    }

    public void setMenuView(View menuView) {
        this.menuView = menuView;
        addView(menuView);
    }

    public void setHandleDelView(View view) {
        // Null views are ignored; otherwise the view gets a DeleteClickListener built with this
        // layout.
        if (view != null) {
            view.setOnClickListener(new DeleteClickListener(this));
        }
    }

    public SwipeDragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            downX = ev.getRawX();
        // While swiping is active the row takes every move event, so its children never receive
        // the drag.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && swipeController != null && swipeController.isActive()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        int action = event.getAction();
        // When the controller is inactive, result stays false and the event goes to super
        // unchanged.
        if (swipeController != null && swipeController.isActive()) {
            menuPosition = swipeController.getTouchedPosition();
            // another row has its menu open: close it first and swallow this gesture
            if (swipeController.hasOpenMenu() && swipeController.getOpenPosition() != menuPosition) {
                SwipeDragLayout openLayout = swipeController.getOpenLayout();
                if (openLayout != null) {
                    openLayout.close();
                }
                swipeController.startSwipe();
                return true;
            }
            if (action == MotionEvent.ACTION_MOVE) {

                // Negative means the finger moved left.
                int currentOffset = (int) (event.getRawX() - downX);

                // Because the || below short-circuits, super.onTouchEvent is skipped once the drag
                // exceeds 10 pixels.
                result = Math.abs(currentOffset) > 10;
                // Example with a 200 px menu: when closed, a drag of -80 puts the content at -80.
                // When open, a drag of +50 becomes 50 - 200 = -150. Drags past the menu width
                // leave the last layout in place.
                boolean showMenu = !isOpen && currentOffset < 0 && Math.abs(currentOffset) < menuView.getWidth();
                if (isOpen && currentOffset > 0 && currentOffset < menuView.getWidth()) {
                    currentOffset -= menuView.getWidth();
                    showMenu = true;
                }
                if (showMenu) {
                    layoutContent(currentOffset);
                }
            } else if (action == MotionEvent.ACTION_UP) {  //action = 1
                settle();
            } else if (action == MotionEvent.ACTION_CANCEL) { // action = 3
                settle();
            }
        }
        return result || super.onTouchEvent(event);
    }

    private void settle() {
        // Example: with a 200 px menu and content left at -120, 120 > 100, so the row opens.
        boolean showContent = Math.abs(contentView.getLeft()) > menuView.getWidth() / 2;
        if (showContent) {
            open();
        } else {
            close();
        }
    }

    final void open() {
        int left = contentView.getLeft();
        // dx is the distance still to cover, e.g. left -120 with width 200 gives dx -80, ending at
        // -200.
        scroller.startScroll(left, 0, -menuView.getWidth() + Math.abs(left), 0);
        postInvalidate();
        isOpen = true;
        // Records this row as the controller's single open menu.
        swipeController.setOpenMenu(menuPosition, this);
    }

    public void close() {
        int left = contentView.getLeft();
        // Scrolls by |left| back to 0.
        scroller.startScroll(left, 0, Math.abs(left), 0);
        postInvalidate();
        isOpen = false;
        // Clears the controller's open record, whichever row it pointed to.
        swipeController.clearOpenMenu();
    }

    @Override
    public void computeScroll() {
        // Each frame moves the content to the scroller's current x and asks for another frame
        // until the animation ends.
        if (scroller.computeScrollOffset()) {
            layoutContent(scroller.getCurrX());
            postInvalidate();
        }
    }

    private void layoutContent(int currentOffset) {
        contentView.layout(currentOffset, contentView.getTop(), contentView.getWidth() + currentOffset, contentView.getBottom());
        // The menu is placed directly after the content's right edge, so it is uncovered exactly
        // as far as the content moves left.
        menuView.layout(contentView.getWidth() + currentOffset, menuView.getTop(), contentView.getWidth() + menuView.getWidth() + currentOffset, menuView.getBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu is measured at its own preferred width and exactly the row's height.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The content fills the row at x 0, and the menu sits just beyond the right edge,
        // off-screen until the content shifts.
        contentView.layout(0, 0, getMeasuredWidth(), contentView.getMeasuredHeight());
        menuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + menuView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }
}
