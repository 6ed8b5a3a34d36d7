/*
 * A ListView that draws its children scaled between 1x and 3x by pinch and panned by drag, used
 * inside a HorizontalScrollView. onMeasure records the available size, and a ScaleGestureDetector
 * fed from onTouchEvent updates the scale and the lower pan bounds. The move handling accumulates
 * and clamps the translation, and dispatchDraw translates and then scales the canvas before the
 * children draw. While zoomed, it asks a HorizontalScrollView parent not to intercept touches.
 */
package com.calrovia.lsdoctor.ui.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.calrovia.lsdoctor.log.LogHelper;

public class ZoomListView extends ListView {


    private float lastX, lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private ScaleGestureDetector scaleDetector;
    private float scale = 1.0f;
    private float translateX, translateY;
    /**
     * These are the lower pan bounds, equal to the content size minus the scaled size; with a
     * width of 1000 at scale 2 the bound is -1000.
     */
    private float minTranslateX = 0, minTranslateY = 0;
    private float contentWidth, contentHeight;
    /**
     * This is the scroll offset of a HorizontalScrollView parent, read on each move and used as
     * the upper bound for translateX.
     */
    int scrollX = 0;
    private boolean isZooming = false;

    public ZoomListView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

    }

    public ZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    public ZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogHelper.logDefaultDebug("");
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size part of each spec whatever its mode; a zero width is later replaced in
        // onScale by the first child's measured width.
        contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        contentHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (getParent() instanceof HorizontalScrollView) {
            if (contentWidth ==0) {
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        boolean flag = true;
        // The list's own handling runs first so scrolling and clicks still work; its result is
        // ignored, and the method reports the event as handled.
        super.onTouchEvent(event);
        final int action = event.getAction();
        if (getParent() != null && isZooming) {
            if (getParent() instanceof HorizontalScrollView && scale != 1.0f) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // The detector runs before the switch, so a pinch in this event updates the scale and the
        // pan bounds before the move clamp reads them.
        scaleDetector.onTouchEvent(event);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX(),
                        y = event.getY();
                // 记住按下去的手指（或是整个触摸的起点）
                lastX = x;
                lastY = y;
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(activePointerId);
                // 当前触摸位置
                float x;
                float y;
                // If getX rejects the index, for example -1 from findPointerIndex after the active
                // id was reset, the list's own result is returned and nothing pans.
                try {
                    x = event.getX(pointerIndex);
                    y = event.getY(pointerIndex);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return super.onTouchEvent(event);
                }
                // 相对上次触摸位置的位移
                float lx;
                float ly;
                lx = x - lastX;
                ly = y - lastY;

                translateX = translateX + lx;
                translateY = translateY + ly;

                if (getParent() instanceof HorizontalScrollView) {
                    scrollX = ((HorizontalScrollView) getParent()).getScrollX();
                }
                // X is clamped to [minTranslateX, scrollX]; reaching the lower bound clears
                // isZooming, so later events stop blocking the parent's interception.
                if (translateX > scrollX) {
                    translateX = scrollX;
                    isZooming = true;
                } else if (translateX < minTranslateX) {
                    translateX = minTranslateX;
                    isZooming = false;
                } else {
                    isZooming = true;
                }

                if (translateY > 0) {
                    translateY = 0;
                } else if (translateY < minTranslateY) {
                    translateY = minTranslateY;
                }

                lastX = x;
                lastY = y;
                invalidate();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                // When the active finger lifts, tracking moves to the other of the first two
                // pointers and re-bases the last position, so the next move does not jump.
                if (pointerId == activePointerId) {
                    // 指数重置
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return flag;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        if (scale == 1.0f) {
            translateX = 0;
            translateY = 0;
        }
        // Translating and then scaling maps a child point x to translateX + scale * x; at scale 2
        // with translateX at -150, x = 100 lands at 50.
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
        invalidate();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            isZooming = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            // The accumulated scale is clamped to [1, 3]; for example, 2.8 times a factor of 1.2
            // gives 3.36, which is stored as 3.
            scale = Math.max(1, Math.min(scale, 3));
            // A zero width from onMeasure falls back to the first child's measured width, so the
            // lower X bound reflects the content.
            if (contentWidth == 0) {
                if (getChildCount() > 0) {
                    contentWidth = getChildAt(0).getMeasuredWidth();
                }
            }
            minTranslateX = contentWidth - contentWidth * scale;
            minTranslateY = contentHeight - contentHeight * scale;
            invalidate();
            return true;
        }
    }


}
