/*
 * Draws and drives a vertical wheel of adapter items. The position is the index currentItem plus a
 * pixel scrollingOffset smaller than one item height. Drags and flings feed pixel deltas to
 * doScroll, which turns each whole item height into an index change. A fling runs frame by frame
 * through scrollStep, then snap animates the leftover offset onto a whole item, after which the
 * scrolling listeners hear that scrolling has finished. Every change of currentItem goes through
 * setCurrentItem and so reaches the changing and item listeners.
 */
package com.calrovia.library.picker.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.calrovia.library.picker.wheel.adapter.ListWheelAdapter;
import com.calrovia.library.picker.wheel.listener.OnWheelChangedListener;
import com.calrovia.library.picker.wheel.listener.OnWheelItemListener;
import com.calrovia.library.picker.wheel.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. It scrolls with a drag or a fling, snaps to the nearest item when
 * it stops, and tells its changing listeners each time the current (centre) item changes. The
 * adapter's selected index is drawn in the highlight colour.
 */
public class WheelView extends View {
    /**
     * Snap animation length in milliseconds; FRAME_DELAY spaces animation steps 16 ms apart, close
     * to 60 per second.
     */
    private static final int SNAP_DURATION = 200;
    private static final int FRAME_DELAY = 16;
    /**
     * Opaque ARGB colours: grey for ordinary items, dark grey for the adapter's selected item and
     * light grey for the two lines around the centre row.
     */
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private ListWheelAdapter<?> adapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private boolean cyclic = false;

    private final int itemHeight;
    /**
     * Pixel shift of the items from their rest position, where positive means moved down. doScroll
     * keeps it strictly between -itemHeight and itemHeight.
     */
    private int scrollingOffset = 0;
    private boolean scrolling = false;
    /**
     * True only while the snap animation runs, so scrollStep knows to finish rather than snap
     * again.
     */
    private boolean snapping = false;
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final Scroller scroller;
    /**
     * Every Scroller run starts at 0; this holds the last position applied, so each frame scrolls
     * by the difference only.
     */
    private int lastScrollerY;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelItemListener> itemListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A change in the adapter's data keeps the current offset but pulls currentItem back
            // within the new item count.
            invalidateWheel(false);
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // Reposts itself until the scroller ends or reaches its final Y. On a wheel that is
            // not cyclic, doScroll stops the scroller at either end, which also ends this loop.
            if (!scroller.isFinished() && Math.abs(y - scroller.getFinalY()) > 0) {
                postDelayed(this, FRAME_DELAY);
            } else {
                scroller.forceFinished(true);
                if (snapping) {
                    snapping = false;
                    if (scrollingOffset != 0) {
                        // Removes any offset the snap animation left behind, so the wheel rests
                        // exactly on an item.
                        doScroll(-scrollingOffset);
                    }
                    finishScrolling();
                } else {
                    // A finished fling is always followed by a snap to the nearest item.
                    snap();
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1, textSize / 18));
        itemHeight = Math.round(textSize * 2.2f);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    public void setViewAdapter(ListWheelAdapter<?> adapter) {
        if (this.adapter != null) {
            // The old adapter is unhooked so its later changes no longer redraw this wheel.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Passing true drops any half-turned offset left from the previous adapter.
        invalidateWheel(true);
    }

    public ListWheelAdapter<?> getViewAdapter() {
        return adapter;
    }

    private int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to the item. On a cyclic wheel the index wraps; on any other an index
     * outside the items is ignored. The changing listeners hear of every change.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Example with 24 items: -1 wraps to 23 and 25 wraps to 1; the double modulo keeps
            // negative indices positive.
            index = ((index % count) + count) % count;
        }
        // Listeners hear only of a real change, so setting the current index again notifies no
        // one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            notifyChangingListeners(old, index);
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * Redraws the wheel after its items changed; with clearCaches a half-turned position is
     * dropped too. A current item past the end of fewer items moves to the last one, and an empty
     * wheel goes back to 0.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            scrollingOffset = 0;
        }
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (currentItem >= count) {
            // This goes through setCurrentItem, so changing listeners hear of the move to the last
            // item; the empty-wheel reset above is silent.
            setCurrentItem(count - 1);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addItemListener(OnWheelItemListener listener) {
        itemListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // The lists are copied first, so a listener may add or remove listeners, or move the wheel
        // again, while it is being called.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
        // Item listeners get 1 when the index grew and -1 otherwise; a cyclic wrap from 23 to 0
        // gives -1.
        int side = newValue > oldValue ? 1 : -1;
        for (OnWheelItemListener listener : new ArrayList<>(itemListeners)) {
            listener.onItemSelected(this, side);
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        // The scrolling flag makes start and finish fire once per scroll, however often they are
        // called.
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Turns the wheel by delta pixels; positive moves the items down, toward the earlier ones.
     * Each whole item height passed changes the current item. A wheel that is not cyclic stops
     * at its first and last items.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so the remainder keeps the offset's sign.
        // Example with itemHeight 100, currentItem 5 and offset 30: a delta of 150 gives 180, one
        // step, pos 4 and offset 80. A delta of -280 gives -250, two steps the other way, pos 7
        // and offset -50.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        int offset = scrollingOffset - steps * itemHeight;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0 || (pos == 0 && offset > 0)) {
            // At the first item no further downward offset is kept and any running fling stops
            // there; the last item is held the same way in the other direction.
            pos = 0;
            offset = 0;
            scroller.forceFinished(true);
        } else if (pos > count - 1 || (pos == count - 1 && offset < 0)) {
            pos = count - 1;
            offset = 0;
            scroller.forceFinished(true);
        }
        scrollingOffset = offset;
        if (pos != currentItem) {
            // A large delta that passes several items notifies listeners once, with the old index
            // and the final index.
            setCurrentItem(pos);
        }
        invalidate();
    }

    /** Animates to the nearest whole item. */
    private void snap() {
        int offset = scrollingOffset;
        int count = getItemsCount();
        int distance;
        // Example with itemHeight 100: an offset of 60 snaps 40 onward to the earlier item, -70
        // snaps -30 to the later item, and 30 snaps -30 back to the current item. At an end of a
        // wheel that is not cyclic, it always snaps back.
        if (offset > itemHeight / 2 && (cyclic || currentItem > 0)) {
            distance = itemHeight - offset;
        } else if (offset < -itemHeight / 2 && (cyclic || currentItem < count - 1)) {
            distance = -itemHeight - offset;
        } else {
            distance = -offset;
        }
        if (distance == 0) {
            finishScrolling();
            return;
        }
        // lastScrollerY is reset because each Scroller run starts at 0, and pending frames of an
        // earlier animation are removed before the new one is posted.
        snapping = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
        removeCallbacks(scrollStep);
        postDelayed(scrollStep, FRAME_DELAY);
    }

    private void fling(int velocityY) {
        snapping = false;
        lastScrollerY = 0;
        // These bounds are too wide to ever stop a fling; a wheel that is not cyclic is stopped at
        // its ends by doScroll instead.
        scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        removeCallbacks(scrollStep);
        postDelayed(scrollStep, FRAME_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed, so a disabled or empty wheel does not pass touches on.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                removeCallbacks(scrollStep);
                scroller.forceFinished(true);
                snapping = false;
                lastTouchY = event.getY();
                startScrolling();
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    // lastTouchY moves only by the whole-pixel delta, so the fractional remainder
                    // carries into the next move instead of being lost.
                    lastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second. The tracker is recycled at the end of each
                // gesture and obtained again at the next event.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A cancelled gesture never flings; it only snaps.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                    fling(velocity);
                } else {
                    snap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        // The width fits about four characters of the text size; resolveSize lets an exact or
        // maximum size from the parent win.
        int width = Math.round(textPaint.getTextSize() * 4) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The two lines sit one item height apart around the centre row and are drawn even when
        // there are no items.
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline so the span from ascent to descent is centred on each row's y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        // One extra row beyond each edge is drawn so rows sliding in during a scroll are visible;
        // with 5 visible rows the offsets run from -3 to 3.
        int half = visibleItems / 2 + 1;
        int selected = adapter.getSelectedIndex();
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            // Distance from the centre as a share of the drawn half-height, capped at 1. Alpha
            // falls from 255 at the centre to 77 at that cap (255 × 0.3 = 76.5, rounded).
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            textPaint.setColor(index == selected ? SELECTED_COLOR : TEXT_COLOR);
            // setColor also sets alpha, so the fade has to be applied after it.
            textPaint.setAlpha(Math.round(255 * (1f - 0.7f * distance)));
            canvas.drawText(text, 0, text.length(), centerX, y + baselineShift, textPaint);
        }
        textPaint.setAlpha(255);
        textPaint.setColor(Color.BLACK);
    }
}
